/*
 * Binds a SchedulerItemIcon to a list cell's SchedulerImageView. bind sets the image, selection,
 * click handler and clickability all at once, while bindActive and bindSelected each refresh only
 * part of that state. Every call looks up the view again by id.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.blocking.scheduler.list

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zenratec.antisocial_personal.R

class SchedulerBlockingViewHolderIcon(
    private val view: View
) : RecyclerView.ViewHolder(view) {

    fun bind(item: SchedulerItemIcon, clickListener: () -> Unit) {
        view.findViewById<SchedulerImageView>(R.id.ivItemScheduleIcon).setImageResource(R.drawable.selected_button_schedule)
        view.findViewById<SchedulerImageView>(R.id.ivItemScheduleIcon).isSelected = item.selected
        view.findViewById<SchedulerImageView>(R.id.ivItemScheduleIcon).setOnClickListener { clickListener() }
        // This runs after setOnClickListener, which makes the view clickable, so inactive items
        // end up unclickable.
        view.findViewById<SchedulerImageView>(R.id.ivItemScheduleIcon).isClickable = item.active

    }

    fun bindActive(item: SchedulerItemIcon) {
        view.findViewById<SchedulerImageView>(R.id.ivItemScheduleIcon).setImageResource(R.drawable.selected_button_schedule)
        view.findViewById<SchedulerImageView>(R.id.ivItemScheduleIcon).isClickable = item.active
    }

    fun bindSelected(item: SchedulerItemIcon){
        view.findViewById<SchedulerImageView>(R.id.ivItemScheduleIcon).isSelected = item.selected
    }

}
