/*
 * Labels a chart axis with the date of each Usage entry, in the system time zone, with the month
 * abbreviation above the day number. The values list must be set before drawing.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.home

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import com.zenratec.antisocial_personal.entities.Usage

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class HomeDateValueFormatter : ValueFormatter() {
    lateinit var values: List<Usage>
    private val format: String = "MMM\nd"

    override fun getFormattedValue(value: Float, axis: AxisBase): String {
        // Unlike the chart tab formatter, the index is zero-based: axis value 0 reads values[0].
        // The float is truncated, so 1.8 reads values[1].
        val instant = Instant.ofEpochMilli(values[value.toInt()].date)
        val time = ZonedDateTime.ofInstant(instant, ZoneId.systemDefault())
        return DateTimeFormatter.ofPattern(format)
                .withZone(ZoneId.systemDefault())
                .format(time)
    }
}
