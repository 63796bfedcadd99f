/*
 * Draws a horizontal line under each visible RecyclerView child except the last, spanning the
 * parent's width inside its left and right padding, using the colour and stroke width given to the
 * constructor.
 */
package com.zenratec.antisocial_personal.deprecated.util.decorator;

import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Paint paint = new Paint();
    private int color;
    private int lineWidth;

    /**
     * Custom divider drawn below each child except the last.
     *
     * @param color     color of the divider.
     * @param lineWidth width of the divider.
     */
    public DividerItemDecoration(int color, int lineWidth) {
        this.color = color;
        this.lineWidth = lineWidth;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The one Paint is reused across draw passes, so stroke and colour are set again on each
        // pass.
        paint.setStrokeWidth(lineWidth);
        paint.setColor(color);
        int dividerLeft = parent.getPaddingLeft();
        int dividerRight = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        if (childCount <= 0) {
            return;
        }
        // Stops one short of the child count, so five visible children get four lines.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();

            // Adding the bottom margin puts the line below the child's margin gap rather than on
            // the child's own edge.
            final float dividerTop = child.getBottom() + params.bottomMargin;
            c.drawLine(dividerLeft, dividerTop, dividerRight, dividerTop, paint);
        }
    }
}
