/*
 * Shows a list of app statistics as rows with a progress bar, and animates changes when the list
 * is replaced. Callers pass a fresh list to setItems. The previous contents are diffed against it,
 * and RecyclerView then binds each changed row through ChartViewHolder.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.chart

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.entities.AppStatistic

class ChartLimitAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Owned by the adapter and changed only through setItems. Keeping it private stops changes
     * that skip the diff.
     */
    private val items = mutableListOf<AppStatistic>()

    override fun getItemCount(): Int =
        items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as ChartViewHolder).bind(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ChartViewHolder(view)
    }

    /**
     * The layout resource id doubles as the view type. onCreateViewHolder inflates whatever id it
     * receives, so every row uses item_with_progress_bar.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_with_progress_bar
    }

    fun setItems(newItems: List<AppStatistic>) {
        // The old contents are copied before clearing, because the diff callback needs the old and
        // new lists side by side.
        val previousList = items.toMutableList()
        items.clear()
        items.addAll(newItems)
        // The true flag asks DiffUtil to detect moved items as well. dispatchUpdatesTo sends the
        // insert, remove and change notifications to this adapter.
        DiffUtil.calculateDiff(DiffUtilCallback(items, previousList), true).dispatchUpdatesTo(this)
    }

    class DiffUtilCallback(
        private val newList: List<AppStatistic>,
        private val oldList: List<AppStatistic>
    ) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Two items count as the same item whenever they share a runtime class. A change in
            // values between them is then reported as a content change, not as a removal and
            // insertion.
            return newList[newItemPosition].javaClass == oldList[oldItemPosition].javaClass
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return newList[newItemPosition] == oldList[oldItemPosition]
        }
    }
}
