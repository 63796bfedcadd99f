/*
 * Gives every line data set the same fill boundary: the area under the line is filled down to y =
 * -10.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.home

import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

object HomeFillLineFormatter : IFillFormatter {
    override fun getFillLinePosition(dataSet: ILineDataSet?, dataProvider: LineDataProvider?): Float {
        return -10f
    }
}
