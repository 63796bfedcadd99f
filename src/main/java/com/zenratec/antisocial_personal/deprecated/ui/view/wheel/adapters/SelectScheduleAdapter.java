package com.zenratec.antisocial_personal.deprecated.ui.view.wheel.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The quick choices (R.array.tab_schedule) above the schedule grid. Written from its caller
 * (EditSchedulerFragment).
 */
public class SelectScheduleAdapter extends ArrayAdapter<String> {

    public SelectScheduleAdapter(Context context, String[] items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
