/*
 * Binds per-app usage statistics into chart rows: icon, name, time used, an optional coloured
 * status line and a progress bar. Each row reads only the item at its position. The list is kept
 * by reference, so changes to it appear only after the adapter is notified.
 */
package com.zenratec.antisocial_personal.deprecated.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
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
import com.zenratec.antisocial_personal.deprecated.util.Util;
import com.bumptech.glide.Glide;

import java.util.List;

public class ChartTopAppAdapter extends RecyclerView.Adapter<ChartTopAppAdapter.ViewHolder> {

    private Context mContext;
    private List<AppItemStatistic> mItemArrayList;

    public ChartTopAppAdapter(Context context, List<AppItemStatistic> list) {
        mContext = context;
        mItemArrayList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_top_chart, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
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
        // Time used is the spend_time label, a space, then the usage milliseconds turned into text
        // by Util.
        holder.tvSpendTime.setText(mContext.getString(R.string.spend_time)
                .concat(" ")
                .concat(Util.convertMillisecondsInString(mContext, item.getUsage())));

        // The status line is filled only when a status exists, and cleared otherwise. Its colour comes from a string.
        if (item.getStatus() != null) {
            // Any exception from parsing, including a null or malformed colour string, falls back
            // to the default status colour resource, so binding carries on.
            try {
                holder.tvStatus.setTextColor(Color.parseColor(item.getStatusColor()));
            } catch (Exception e) {
                holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.default_color_status_usage));
            }
            // The shown text comes from getUsageStatus, while the check above uses getStatus.
            holder.tvStatus.setText(item.getUsageStatus());
        } else {
            holder.tvStatus.setText("");
        }

        // The cast drops any fractional part, so a percent of 42.9 sets the bar to 42.
        holder.pbUsage.setProgress((int) item.getPercent());
    }

    @Override
    public int getItemCount() {
        return mItemArrayList.size();
    }

    /**
     * Looks up the five row views once per inflated row; pbUsage is the custom YouProgress bar.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivApp;
        TextView tvAppName, tvSpendTime, tvStatus;
        YouProgress pbUsage;

        protected ViewHolder(View itemView) {
            super(itemView);

            ivApp = itemView.findViewById(R.id.iv_app);
            tvAppName = itemView.findViewById(R.id.tv_app_name);
            tvSpendTime = itemView.findViewById(R.id.tv_spend_time);
            tvStatus = itemView.findViewById(R.id.tv_status);
            pbUsage = itemView.findViewById(R.id.pb_usage);
        }
    }
}
