/*
 * getView splits a position into hour = position / 8 and column = position % 8. Column 0 shows a
 * 12-hour label, and each other column shows an icon that is selected when that day's list holds
 * the hour.
 */
package com.zenratec.antisocial_personal.deprecated.ui.adapter;

import androidx.appcompat.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenratec.antisocial_personal.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved schedule, read only: 24 rows by 8 columns as in AdapterGridSchedule (hour label, then
 * Sunday to Saturday), each cell selected when its hour is blocked that day. Written from its
 * caller (ScheduleFragment), after AdapterGridSchedule.
 */
public class ScheduleSelectAdapter extends BaseAdapter {

    private final AppCompatActivity mActivity;
    /**
     * Index 0 is Sunday (listBlocking[6]), and 1 to 6 are Monday to Saturday, so a column's day is
     * mDays[column - 1].
     */
    private final List<ArrayList<Integer>> mDays = new ArrayList<>();

    /**
     * listBlocking is ordered Monday (0) to Sunday (6); the grid columns start at Sunday.
     */
    public ScheduleSelectAdapter(AppCompatActivity activity, List<ArrayList<Integer>> listBlocking) {
        mActivity = activity;
        // listBlocking needs at least seven entries, or get throws IndexOutOfBoundsException.
        mDays.add(listBlocking.get(6));
        for (int i = 0; i < 6; i++) {
            mDays.add(listBlocking.get(i));
        }
    }

    @Override
    public int getCount() {
        // 24 hours times 8 columns gives 192 cells.
        return 192;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every cell is disabled, so taps do nothing.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view may come with either child hidden, which is why both visibilities are
        // set on each call.
        View view = convertView;
        if (view == null) {
            view = mActivity.getLayoutInflater().inflate(R.layout.item_new_schedule, parent, false);
        }
        TextView tvTime = view.findViewById(R.id.tv_item_schedule);
        ImageView ivSelected = view.findViewById(R.id.iv_item_schedule);
        int hour = position / 8;
        if (position % 8 == 0) {
            ivSelected.setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            // Position 104 gives hour 13, so 13 % 12 = 1 shows "1 pm"; position 0 gives hour 0 and
            // shows "12 am".
            int hour12 = hour % 12 == 0 ? 12 : hour % 12;
            tvTime.setText(hour12 + " " + mActivity.getString(hour < 12 ? R.string.am : R.string.pm));
        } else {
            tvTime.setVisibility(View.GONE);
            ivSelected.setVisibility(View.VISIBLE);
            // Position 17 gives hour 2 and column 1, which reads mDays[0] (Sunday); a null day
            // leaves the cell unselected.
            ArrayList<Integer> day = mDays.get(position % 8 - 1);
            ivSelected.setSelected(day != null && day.contains(hour));
        }
        return view;
    }
}
