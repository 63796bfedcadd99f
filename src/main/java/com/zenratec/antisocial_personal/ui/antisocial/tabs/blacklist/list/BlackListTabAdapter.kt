/*
 * Shows a fully loaded list of App rows held in memory and binds each one through
 * BlackListTabViewHolder with a shared date format and a disabled flag. setItems replaces the list
 * and lets DiffUtil compute and dispatch the row changes. setIfAppDisabled forces a full rebind. A
 * click finds the row's App by its position at the moment of the click.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.blacklist.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.entities.App

import java.text.SimpleDateFormat
import java.util.Locale

class BlackListTabAdapter(
    private val appItemClickListener: (App) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<App>()
    private var isDisabled = false
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.US)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val blackListHolder = holder as BlackListTabViewHolder
        val item = items[position]
        blackListHolder.bind(item, dateFormat, isDisabled)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)

        val viewHolder = BlackListTabViewHolder(view)
        view.setOnClickListener {
            // A holder that is being removed or is not yet laid out reports NO_POSITION, and the
            // click is then ignored.
            if (viewHolder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = items[viewHolder.adapterPosition]
            appItemClickListener(item)
        }
        return viewHolder
    }

    fun setIfAppDisabled(isDisabled: Boolean) {
        this.isDisabled = isDisabled
        notifyDataSetChanged()
    }

    /**
     * The row layout id doubles as the view type, and onCreateViewHolder passes it straight to
     * inflate.
     */
    override fun getItemViewType(position: Int) = R.layout.item_black_list_tab

    fun setItems(newItems: List<App>) {
        // The old contents are copied before clearing, because items is emptied next and the diff
        // still needs them.
        val oldItems = items.toMutableList()

        items.clear()
        items.addAll(newItems)

        val callback = DiffUtilCallback(items, oldItems)
        // The true flag also detects moved rows, so a reorder is dispatched as moves rather than
        // as removals plus insertions.
        val result = DiffUtil.calculateDiff(callback, true)
        result.dispatchUpdatesTo(this)
    }

    /**
     * The constructor takes the new list first and the old list second, the reverse of the order
     * the size methods are declared in.
     */
    class DiffUtilCallback(private val newList: List<App>, private val oldList: List<App>) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val newBlackListItem = newList[newItemPosition]
            val oldBlackListItem = oldList[oldItemPosition]

            // spentTime and blockUpdate are not compared, so a change in only those fields is not
            // reported as changed content.
            return newBlackListItem.blocked == oldBlackListItem.blocked &&
                    newBlackListItem.packageName == oldBlackListItem.packageName &&
                    newBlackListItem.appName == oldBlackListItem.appName &&
                    newBlackListItem.icon == oldBlackListItem.icon
        }
    }
}
