package com.zenratec.antisocial_personal.deprecated.ui.view.wheel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Gives a WheelView its rows: each row is the item layout (a TextView) showing one string of the
 * list. Positions outside the list give an empty row.
 */
public class WheelPickerAdapter {

    private final Context context;
    private final List<String> items;
    private final int itemResource;

    public WheelPickerAdapter(Context context, List<String> items, int itemResource) {
        this.context = context;
        this.items = items;
        this.itemResource = itemResource;
    }

    public int getItemsCount() {
        return items.size();
    }

    public View getItem(int index, ViewGroup parent) {
        TextView view = (TextView) LayoutInflater.from(context).inflate(itemResource, parent, false);
        view.setText(index >= 0 && index < items.size() ? items.get(index) : "");
        return view;
    }
}
