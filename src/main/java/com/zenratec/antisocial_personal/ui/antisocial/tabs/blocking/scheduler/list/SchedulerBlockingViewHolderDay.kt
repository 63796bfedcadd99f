/*
 * Binds a day-header cell: it sets the label, attaches the adapter's click callback and makes the
 * cell clickable only while its item is active. bindActive updates just the clickability when an
 * active-change payload arrives.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.blocking.scheduler.list

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenratec.antisocial_personal.R

class SchedulerBlockingViewHolderDay(private val view: View) : RecyclerView.ViewHolder(view) {

    fun bind(item: SchedulerItemDay, clickListener: () -> Unit) {
        view.findViewById<TextView>(R.id.tvItemScheduleDay).text = item.day
        view.findViewById<TextView>(R.id.tvItemScheduleDay).setOnClickListener { clickListener.invoke() }
        view.findViewById<TextView>(R.id.tvItemScheduleDay).isClickable = item.active
    }

    fun bindActive(item: SchedulerItemDay) {
        view.findViewById<TextView>(R.id.tvItemScheduleDay).isClickable = item.active
    }
}
