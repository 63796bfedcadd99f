/*
 * Supplies eight fixed, non-clickable header cells for a weekly grid: a blank corner cell followed
 * by the day names from Sunday to Saturday. It holds no data list. getView inflates or reuses a
 * row with its Holder, and setNeedView picks the label from the position alone.
 */
package com.zenratec.antisocial_personal.deprecated.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenratec.antisocial_personal.R;

public class DayWeekAdapter extends BaseAdapter {


    private final Activity mActivity;

    public DayWeekAdapter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int getCount() {
        // Fixed at eight: one blank cell plus seven days.
        return 8;
    }

    @Override
    public Object getItem(int i) {
        // There is no backing data, so every item is null and every id is 0.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        DayWeekAdapter.Holder holder;

        if (rowView == null) {
            holder = new DayWeekAdapter.Holder();
            rowView = mActivity.getLayoutInflater().inflate(R.layout.item_day_week_title, parent,
                    false);
            holder.hTvTitle = rowView.findViewById(R.id.tv_day_week_title);

            rowView.setTag(holder);
        } else {
            holder = (Holder) rowView.getTag();
        }
        setNeedView(position, holder);
        return rowView;
    }

    /**
     * Maps position to label: 0 is blank, 1 is Sunday through 7 for Saturday, so position 3 gives
     * the tue string. A position of 8 or more leaves the text unchanged.
     */
    private void setNeedView(int position, Holder holder) {
        if (position < 8)
            switch (position) {
                case 0:
                    holder.hTvTitle.setText("");
                    break;
                case 1:
                    holder.hTvTitle.setText(mActivity.getResources().getString(R.string.sun));
                    break;
                case 2:
                    holder.hTvTitle.setText(mActivity.getResources().getString(R.string.mon));
                    break;
                case 3:
                    holder.hTvTitle.setText(mActivity.getResources().getString(R.string.tue));
                    break;
                case 4:
                    holder.hTvTitle.setText(mActivity.getResources().getString(R.string.wed));
                    break;
                case 5:
                    holder.hTvTitle.setText(mActivity.getResources().getString(R.string.thu));
                    break;
                case 6:
                    holder.hTvTitle.setText(mActivity.getResources().getString(R.string.fri));
                    break;
                case 7:
                    holder.hTvTitle.setText(mActivity.getResources().getString(R.string.sat));
                    break;

            }

    }

    @Override
    public boolean isEnabled(int position) {
        // Every cell reports disabled, so none reacts to clicks.
        return false;
    }

    class Holder {
        TextView hTvTitle;
    }
}
