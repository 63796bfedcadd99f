/*
 * Feeds paged App entries into a RecyclerView and hands each row to BlackListTabViewHolder,
 * together with one shared date format and the adapter-wide disabled flag. The companion diff
 * callback lets the paging library work out which rows changed. When a row is tapped, its App is
 * looked up at that moment and passed to the constructor callback.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.blacklist.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.entities.App

import java.text.SimpleDateFormat
import java.util.Locale

class BlackListPagedAdapter(
    private val appItemClickListener: (App) -> Unit
) : PagedListAdapter<App, BlackListTabViewHolder>(DIFF_UTIL_CALLBACK) {

    companion object {
        private val DIFF_UTIL_CALLBACK = object : DiffUtil.ItemCallback<App>() {
            override fun areItemsTheSame(oldItem: App, newItem: App) = oldItem == newItem
            // Returns true only when name, blocked, icon and spentTime all compare equal, checked
            // in that order.
            override fun areContentsTheSame(oldItem: App, newItem: App) = compareValuesBy(
                oldItem,
                newItem,
                { it.appName },
                { it.blocked },
                { it.icon },
                { it.spentTime }) == 0
        }

        /**
         * This formatter sits in the companion, so every instance of this adapter shares it.
         */
        private val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.US)
    }

    private var isDisabled = false

    fun setIfAppDisabled(isDisabled: Boolean) {
        this.isDisabled = isDisabled
        // Rebinds every row so that each block control picks up the new enabled state.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BlackListTabViewHolder, position: Int) {
        // A null item, such as a paging placeholder, binds nothing, so the row keeps whatever it
        // showed before.
        getItem(position)?.let {
            holder.bind(it, dateFormat, isDisabled)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlackListTabViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)

        val viewHolder = BlackListTabViewHolder(view)
        view.setOnClickListener {
            if (viewHolder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val app = getItem(viewHolder.adapterPosition) ?: return@setOnClickListener
            appItemClickListener(app)
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int) = R.layout.item_black_list_tab
}
