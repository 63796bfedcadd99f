/*
 * RecyclerView adapter that shows one row per AppItemStatistic. Each row holds the app icon loaded
 * through Glide, the app name, a "spend time" label followed by the usage formatted by Util, and a
 * YouProgress bar set to the item's percent. It reads the list it was given, not a copy, so
 * changes the caller makes appear after a notify call.
 */
package com.zenratec.antisocial_personal.deprecated.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.logic.model.AppItemStatistic;
import com.zenratec.antisocial_personal.deprecated.ui.view.YouProgress;
import com.zenratec.antisocial_personal.deprecated.util.Util;
import com.bumptech.glide.Glide;

import java.util.List;

public class AppsDailyLimitAdapter extends RecyclerView.Adapter<AppsDailyLimitAdapter.ViewHolder> {
    private Context mContext;

    private List<AppItemStatistic> mItemArrayList;


    public AppsDailyLimitAdapter(Context context, List<AppItemStatistic> appItemStatisticList) {
        this.mContext = context;
        this.mItemArrayList = appItemStatisticList;
    }

    /**
     * Finds the four row views once per inflated row, so each later bind reuses them.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivApp;
        TextView tvAppName;
        TextView tvSpendTime;
        YouProgress pbUsage;

        protected ViewHolder(View itemView) {
            super(itemView);
            ivApp = itemView.findViewById(R.id.iv_app);
            tvAppName = itemView.findViewById(R.id.tv_app_name);
            tvSpendTime = itemView.findViewById(R.id.tv_spend_time);
            pbUsage = itemView.findViewById(R.id.pb_usage);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching applies the parent's layout params;
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_apps_daily_limit, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AppItemStatistic item = mItemArrayList.get(position);
        if (item.getIcon() != null) {
            Glide.with(mContext)
                    .load(item.getIcon())
                    .into(holder.ivApp);
        }

        if (item.getName() != null) {
            holder.tvAppName.setText(item.getName());
        }

        // The label and the formatted usage are joined with a single space.
        holder.tvSpendTime.setText(mContext.getString(R.string.spend_time)
                .concat(" ")
                .concat(Util.convertMillisecondsInString(mContext, item.getUsage())));

        // Cast to int for the progress view; a fractional percent such as 42.9 shows as 42.
        holder.pbUsage.setProgress((int) item.getPercent());
    }

    @Override
    public int getItemCount() {
        return mItemArrayList.size();
    }
}
