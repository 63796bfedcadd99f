/*
 * Formats chart axis values as dates, showing the month abbreviation above the day number. The
 * values list must be assigned before the chart asks for labels. Axis value 1 reads values[0], so
 * the axis is one-based.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.chart.formatter

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class ChartDateValueFormatter : ValueFormatter() {
    lateinit var values: List<Long>
    private val format: String = "MMM\nd"

    override fun getFormattedValue(value: Float, axis: AxisBase): String {
        // The float is truncated before use, so 2.9 reads values[1]. A value below 1 gives index
        // -1 and throws.
        val instant = Instant.ofEpochMilli(values[value.toInt() - 1])
        val time = ZonedDateTime.ofInstant(instant, ZoneId.systemDefault())
        return DateTimeFormatter.ofPattern(format)
                .withZone(ZoneId.systemDefault())
                .format(time)
    }
}
