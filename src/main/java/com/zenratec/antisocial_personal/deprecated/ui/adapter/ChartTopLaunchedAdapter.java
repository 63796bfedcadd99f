/*
 * Binds per-app launch statistics into chart rows: icon, name, a sentence with the launch count,
 * and a progress bar set from the item's percent. Rows come from the item_chart_top_launched
 * layout and are filled only from the item at each position. The list is kept by reference, so the
 * caller notifies the adapter after changing it.
 */
package com.zenratec.antisocial_personal.deprecated.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.logic.model.AppItemStatistic;
import com.zenratec.antisocial_personal.deprecated.ui.view.YouProgress;
import com.bumptech.glide.Glide;

import java.util.List;

public class ChartTopLaunchedAdapter extends RecyclerView.Adapter<ChartTopLaunchedAdapter.ViewHolder> {

    private Context mContext;
    private List<AppItemStatistic> mItemArrayList;

    public ChartTopLaunchedAdapter(Context context, List<AppItemStatistic> list) {
        mContext = context;
        mItemArrayList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chart_top_launched, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        AppItemStatistic item = mItemArrayList.get(position);
        // Glide shows the default drawable both when there is no icon and when loading the given
        // icon fails.
        if (item.getIcon() != null) {
            Glide
                    .with(mContext)
                    .load(item.getIcon())
                    .apply(RequestOptions.errorOf(R.drawable.defaul_app))
                    .into(holder.ivApp);
        } else {
            Glide
                    .with(mContext)
                    .load(R.drawable.defaul_app)
                    .into(holder.ivApp);
        }
        if (item.getName() != null) {
            holder.tvAppName.setText(item.getName());
        }
        // The count is cast to int before printing, so 7.0 launches appears as 7 between the
        // application_open and times strings, each joined by one space.
        holder.tvOpens.setText(mContext.getString(R.string.application_open)
                .concat(" ")
                .concat(String.valueOf((int) item.getTimesLaunched()))
                .concat(" ")
                .concat(mContext.getString(R.string.times)));
        // The cast drops any fractional part, so a percent of 42.9 sets the bar to 42.
        holder.pbUsage.setProgress((int) item.getPercent());
    }

    @Override
    public int getItemCount() {
        return mItemArrayList.size();
    }

    /**
     * Looks up the four row views once per inflated row.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivApp;
        TextView tvAppName, tvOpens;
        YouProgress pbUsage;

        protected ViewHolder(View itemView) {
            super(itemView);

            ivApp = itemView.findViewById(R.id.iv_app);
            tvAppName = itemView.findViewById(R.id.tv_app_name);
            tvOpens = itemView.findViewById(R.id.tv_open_times);
            pbUsage = itemView.findViewById(R.id.pb_usage);
        }
    }
}
