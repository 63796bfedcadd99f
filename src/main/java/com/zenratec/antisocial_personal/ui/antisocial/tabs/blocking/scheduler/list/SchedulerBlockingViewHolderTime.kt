/*
 * Binds a SchedulerItemTime to a list cell. bind fills the time and period texts and wires the
 * click handler on the time text. bindActive later updates only clickability and leaves the text
 * as it is.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.blocking.scheduler.list

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenratec.antisocial_personal.R

class SchedulerBlockingViewHolderTime(
    private val view: View
) : RecyclerView.ViewHolder(view) {

    fun bind(item: SchedulerItemTime, clickListener: () -> Unit) {
        view.findViewById<TextView>(R.id.tvItemScheduleTime).text = item.time
        view.findViewById<TextView>(R.id.tvItemScheduleTimePeriod).text = item.timePeriod
        view.findViewById<TextView>(R.id.tvItemScheduleTime).setOnClickListener { clickListener() }
        // This follows setOnClickListener, which turns clicking on, so inactive items end up not
        // clickable.
        view.findViewById<TextView>(R.id.tvItemScheduleTime).isClickable = item.active

    }

    fun bindActive(item: SchedulerItemTime){
        view.findViewById<TextView>(R.id.tvItemScheduleTime).isClickable = item.active
    }

}
