/*
 * Draws a horizontal line in the given color and stroke width under the attached child views. Each
 * line spans the list's inner width, between its left and right padding.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.blacklist.list

import android.graphics.Canvas
import android.graphics.Paint
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(private val color: Int, private val lineWidth: Int) :
    RecyclerView.ItemDecoration() {

    private val paint = Paint()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        paint.strokeWidth = lineWidth.toFloat()
        paint.color = color

        val paddingLeft = parent.paddingLeft.toFloat()
        val paddingRight = (parent.width - parent.paddingRight).toFloat()

        val childCount = parent.childCount
        // With zero children or only one, nothing is drawn.
        if (childCount > 1) {
            // Line below every child except the last one
            for (i in 0 until childCount - 1) {
                val view = parent.getChildAt(i)
                // The line sits at the child's bottom plus its bottom margin. For example, a
                // bottom of 120 and a margin of 8 draw the line at y 128.
                val position = view.bottom + (view.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
                c.drawLine(paddingLeft, position.toFloat(), paddingRight, position.toFloat(), paint)
            }
        }
    }
}
