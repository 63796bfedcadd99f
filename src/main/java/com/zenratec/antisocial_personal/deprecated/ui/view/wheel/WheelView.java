/*
 * A picker built from child views: any change to the adapter, the visible count or the current
 * item removes all rows and inflates visibleItems fresh ones centred on currentItem. The current
 * row is opaque and the others are faded. onTouchEvent turns vertical finger travel into single
 * steps through setCurrentItem, and a tap with no step picks the tapped row. setCurrentItem clamps
 * the index, rebuilds and then notifies listeners, in that order.
 */
package com.zenratec.antisocial_personal.deprecated.ui.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.zenratec.antisocial_personal.deprecated.ui.view.wheel.adapters.WheelPickerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: shows visibleItems rows of its adapter with the current item in the middle.
 * Dragging up or down moves the current item by one row per row height; tapping a row makes it
 * current.
 */
public class WheelView extends LinearLayout {

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private WheelPickerAdapter viewAdapter;
    private int visibleItems = 5;
    private int currentItem = 0;
    /**
     * lastY is the finger's last y, dragged is travel not yet turned into steps, and moved records
     * whether this gesture stepped.
     */
    private float lastY;
    private float dragged;
    private boolean moved;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public WheelPickerAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelPickerAdapter adapter) {
        viewAdapter = adapter;
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * The index is kept within the adapter's items; listeners hear of a real change only.
     */
    public void setCurrentItem(int index) {
        // With no adapter or an empty list, nothing changes and no listener is told.
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) return;
        // With 7 items, 9 becomes 6 and -2 becomes 0.
        index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
        if (index == currentItem) return;
        int old = currentItem;
        currentItem = index;
        rebuild();
        // The copy lets a listener add listeners while the loop runs, without
        // ConcurrentModificationException.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, currentItem);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void rebuild() {
        removeAllViews();
        if (viewAdapter == null) return;
        // With 5 rows and currentItem 0, first is -2, so rows -2 to 2 are built and the two above
        // are empty; with an even count such as 4, the current row sits just below the middle.
        int first = currentItem - visibleItems / 2;
        for (int i = first; i < first + visibleItems; i++) {
            View item = viewAdapter.getItem(i, this);
            item.setAlpha(i == currentItem ? 1f : 0.4f);
            // A height of 0 with weight 1 splits the wheel's height equally among the rows.
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A height of 500 with 5 rows gives 100 px per row; before layout the height is 0, and
        // dragging then does nothing.
        int rowHeight = visibleItems > 0 ? getHeight() / visibleItems : 0;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                moved = false;
                // Consuming ACTION_DOWN is what makes the MOVE and UP events of the gesture
                // arrive.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up brings the following items into the middle.
                dragged += lastY - event.getY();
                lastY = event.getY();
                // With rowHeight 100 and dragged 250, two steps are taken and 50 is kept; at
                // either end, steps still use up travel although setCurrentItem changes nothing.
                while (rowHeight > 0 && Math.abs(dragged) >= rowHeight) {
                    int step = dragged > 0 ? 1 : -1;
                    setCurrentItem(currentItem + step);
                    dragged -= step * rowHeight;
                    moved = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved && rowHeight > 0) {
                    // A tap at y 420 with 100 px rows and 5 visible hits row 4, an offset of 4 - 2
                    // = +2 from the current item.
                    setCurrentItem(currentItem + (int) (event.getY() / rowHeight) - visibleItems / 2);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
