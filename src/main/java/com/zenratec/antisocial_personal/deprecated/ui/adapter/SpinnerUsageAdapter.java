package com.zenratec.antisocial_personal.deprecated.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The usage types (time, launches, unlocks) of the chart spinner. Written from its caller
 * (ChartFragment).
 */
public class SpinnerUsageAdapter extends ArrayAdapter<String> {

    public SpinnerUsageAdapter(Context context, String[] items) {
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
