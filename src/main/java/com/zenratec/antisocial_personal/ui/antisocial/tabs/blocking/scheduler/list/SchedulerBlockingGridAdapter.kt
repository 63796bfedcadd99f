/*
 * Builds and drives a 25-row by 8-column schedule grid in a RecyclerView. Row 0 holds the day
 * headers, and each of rows 1 to 24 holds an hour label followed by seven selectable day icons.
 * The item list is seeded in init and then changed in place by the click handlers and bulk
 * setters. Each change first copies the list, so DiffUtil can compare the old and new lists and
 * send targeted notifications. Change payloads let bound views refresh only their selected or
 * active state. After user-driven changes, the list's hash is compared with the baseline passed to
 * setHash, and the result goes to the listener.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.blocking.scheduler.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.entities.SchedulerBlocking
import com.zenratec.antisocial_personal.extensions.calculateHash

class SchedulerBlockingGridAdapter(
    context: Context,
    val items: ArrayList<SchedulerItem>,
    private val buttonChangeListener: SchedulerStateListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * These Int payloads come from getChangePayload. onBindViewHolder matches them so it
         * refreshes only the selection or only the clickability.
         */
        const val isSelectedChanged = 0
        const val isActiveChanged = 1
    }

    /**
     * The array must hold at least eight labels. Header positions 0 to 7 take days[0] to days[7],
     * and days[0] goes on the corner cell.
     */
    private val days = context.resources.getStringArray(R.array.schedule_day_array)

    /**
     * This is the baseline for checkStateChanges, and it stays 0 until setHash is called.
     */
    private var hash = 0

    init {
        // An empty list is filled to itemCount (200) cells. Positions 0 to 7 are headers, every
        // later multiple of 8 is an hour cell, and the rest are icons. For example, position 8 is
        // an hour cell and position 9 is an icon.
        if (items.isEmpty()) {
            for (i in 0 until itemCount) {
                when {
                    i in 0..7 -> items.add(
                        SchedulerItemDay(
                            days[i],
                            false
                        )
                    )
                    i % 8 == 0 -> items.add(fillSchedulerItemTime(i))

                    else -> items.add(
                        SchedulerItemIcon(
                            false,
                            false
                        )
                    )
                }
            }
        } else {
            // A supplied list must already have day items at positions 0 to 7. The eight headers
            // are relabelled from the resource array whenever the label at position 1 differs from
            // days[0].
            with(items[1] as SchedulerItemDay) {
                if (day != days[0]) {
                    repeat(8) {
                        items[it] = (items[it] as SchedulerItemDay).copy(day = days[it])
                    }
                }
            }
        }
    }

    /**
     * The new list comes first and the old list second, so callers pass (items, snapshot).
     * areItemsTheSame matches cells by class alone, so a cell whose fields change is reported as a
     * change rather than as a removal and an insertion.
     */
    class DiffUtilCallback(
        private val newList: List<SchedulerItem>,
        private val oldList: List<SchedulerItem>
    ) :
        DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size


        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val newItem = newList[newItemPosition]
            val oldItem = oldList[oldItemPosition]
            return newItem.javaClass == oldItem.javaClass
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return newList[newItemPosition] == oldList[oldItemPosition]
        }

        /**
         * A difference in the active state takes priority over a difference in selection. When
         * neither flag differs, the default null payload makes RecyclerView do a full rebind.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val newItem = newList[newItemPosition]
            val oldItem = oldList[oldItemPosition]
            return if (newItem is SchedulerItemTime && oldItem is SchedulerItemTime) {
                if (newItem.active == oldItem.active) return super.getChangePayload(oldItemPosition, newItemPosition)
                isActiveChanged
            } else if (newItem is SchedulerItemDay && oldItem is SchedulerItemDay) {
                if (newItem.active == oldItem.active) return super.getChangePayload(oldItemPosition, newItemPosition)
                isActiveChanged
            } else if (newItem is SchedulerItemIcon && oldItem is SchedulerItemIcon) {
                when {
                    newItem.active != oldItem.active -> isActiveChanged
                    newItem.selected != oldItem.selected -> isSelectedChanged
                    else -> super.getChangePayload(oldItemPosition, newItemPosition)
                }
            } else super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }

    private fun checkStateChanges(list: ArrayList<SchedulerItem>) {
        // Call this only after items has been changed, with list as the snapshot taken before the
        // change.
        DiffUtil.calculateDiff(DiffUtilCallback(items, list), true)
            .dispatchUpdatesTo(AdapterListUpdateCallback(this@SchedulerBlockingGridAdapter))
        // Tell the listener whether the grid now differs from the saved state
        buttonChangeListener.onStateChanged(items.calculateHash() != hash)
    }

    /**
     * On ClickListeners block
     * */

    fun onDayClicked(column: Int) {
        // Take the snapshot before changing anything, because items is modified in place and the
        // diff needs the previous state.
        val oldList = ArrayList(items)
        // The column toggles as a whole. If all 24 icons are already selected, they are all
        // cleared; otherwise all of them become selected. Column 1 covers positions 9, 17, and so
        // on up to 193.
        val select = !(1..24)
            .all { (items[column + 8 * it] as SchedulerItemIcon).selected }

        for (i in 1..24) {
            items[column + i * 8] =
                (items[column + i * 8] as SchedulerItemIcon).copy(selected = select)
        }
        checkStateChanges(oldList)
    }

    private fun onTimeClicked(position: Int) {
        val oldList = ArrayList(items)
        // This covers the seven icons after the hour cell. For example, hour cell 16 (1 am) covers
        // positions 17 to 23, and the same all-selected-then-clear rule applies as in
        // onDayClicked.
        val start = position + 1
        val end = start + 7

        var select = false
        for (i in start until end) {
            if (!(items[i] as SchedulerItemIcon).selected) {
                select = true
                break
            }
        }
        for (i in start until end) {
            items[i] = (items[i] as SchedulerItemIcon).copy(selected = select)
        }
        checkStateChanges(oldList)
    }

    private fun onIconClicked(position: Int) {
        val oldList = ArrayList(items)
        val newIcon = items[position] as SchedulerItemIcon
        // Flips one icon. The payload is isSelectedChanged unless the active flag also differs.
        items[position] = newIcon.copy(selected = !newIcon.selected)
        checkStateChanges(oldList)
    }


    /**
     * Sets the baseline that checkStateChanges compares against. It neither recomputes the hash
     * nor notifies the listener.
     */
    fun setHash(hash: Int) {
        this.hash = hash
    }

    /**
     * Only icons change, and the day and hour cells keep their state.
     */
    fun selectAll(_select: Boolean) {
        val oldList = ArrayList(items)
        items.forEachIndexed { index, schedulerItems ->
            if (schedulerItems is SchedulerItemIcon) {
                items[index] = schedulerItems.copy(selected = _select)
            }
        }
        checkStateChanges(oldList)
    }

    /**
     * Only adds selections, so icons that are already selected stay selected. Hours must lie in 0
     * to 23; other values index past the grid or land on a cell that is not an icon. The listener
     * is not called here.
     */
    fun setData(data: SchedulerBlocking) {
        val oldList = ArrayList(items)

        // Each row holds 8 items: a time cell followed by seven day icons
        // Row 0 holds the day headers, so hours 0 - 23 map to rows 1 - 24
        // Sunday's icon for hour h is therefore at 9 + h * 8
        data.sunday.forEach {
            items[9 + it * 8] = (items[9 + it * 8] as SchedulerItemIcon).copy(selected = true)
        }
        data.monday.forEach {
            items[10 + it * 8] = (items[10 + it * 8] as SchedulerItemIcon).copy(selected = true)
        }
        data.tuesday.forEach {
            items[11 + it * 8] = (items[11 + it * 8] as SchedulerItemIcon).copy(selected = true)
        }
        data.wednesday.forEach {
            items[12 + it * 8] = (items[12 + it * 8] as SchedulerItemIcon).copy(selected = true)
        }
        data.thursday.forEach {
            items[13 + it * 8] = (items[13 + it * 8] as SchedulerItemIcon).copy(selected = true)
        }
        data.friday.forEach {
            items[14 + it * 8] = (items[14 + it * 8] as SchedulerItemIcon).copy(selected = true)
        }
        data.saturday.forEach {
            items[15 + it * 8] = (items[15 + it * 8] as SchedulerItemIcon).copy(selected = true)
        }

        DiffUtil.calculateDiff(DiffUtilCallback(items, oldList), true)
            .dispatchUpdatesTo(AdapterListUpdateCallback(this@SchedulerBlockingGridAdapter))
    }

    /**
     * The reverse of setData: the selected hours of each day column (Sunday is column 1).
     */
    fun getData(): SchedulerBlocking {
        // Hour h of column c sits at c + 8 * (h + 1). For example, column 1, hour 0 is position 9,
        // which matches setData.
        val hours = { column: Int -> (0..23).filter { (items[column + 8 + it * 8] as SchedulerItemIcon).selected } }
        // Columns 2 to 7 are passed first and column 1 is passed last.
        return SchedulerBlocking(hours(2), hours(3), hours(4), hours(5), hours(6), hours(7), hours(1))
    }

    /**
     * Rebuilds every cell with the new active flag. Cells whose flag flips get the isActiveChanged
     * payload, so only their clickability is refreshed.
     */
    fun setActiveMode(active: Boolean) {
        val oldList = ArrayList(items)
        items.clear()
        oldList.forEach {
            when (it) {
                is SchedulerItemDay -> items.add(it.copy(active = active))
                is SchedulerItemTime -> items.add(it.copy(active = active))
                is SchedulerItemIcon -> items.add(it.copy(active = active))
                else -> throw IllegalArgumentException("You must use only SchedulerItemDay, SchedulerItemTime or SchedulerItemIcon")
            }
        }
        DiffUtil.calculateDiff(DiffUtilCallback(items, oldList), true)
            .dispatchUpdatesTo(AdapterListUpdateCallback(this@SchedulerBlockingGridAdapter))
    }

    private fun fillSchedulerItemTime(i: Int): SchedulerItemTime {
        // Subtracting one and dividing by 8 gives the hour. For example, 8 gives 0 (12 am), 104
        // gives 12 (12 pm), and 192 gives 23 (11 pm).
        val pos = (i - 1) / 8
        return if (pos <= 11) SchedulerItemTime("${if (pos == 0) 12 else pos}", "am", false)
            else SchedulerItemTime(
                "${
                    if ((pos - 12) == 0) 12 else pos - 12
                }", "pm", false
            )
    }

    /**
     * Adapter block
     * */

    override fun getItemViewType(position: Int): Int {
        // The layout resource id also serves as the view type, so onCreateViewHolder can inflate
        // it directly.
        return when (items[position]) {
            is SchedulerItemDay -> R.layout.item_schedule_day
            is SchedulerItemTime -> R.layout.item_schedule_time
            is SchedulerItemIcon -> R.layout.item_schedule_icon
            else -> throw IllegalArgumentException("You must use only SchedulerItemDay, SchedulerItemTime or SchedulerItemIcon")
        }
    }

    /**
     * Fixed at 200 (25 rows of 8) whatever the size of items. init relies on this value to fill an
     * empty list.
     */
    override fun getItemCount(): Int = 200

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Passing an empty payload list forces the full bind path.
        onBindViewHolder(holder, position, ArrayList())
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val item = items[position]
        // On a full bind, the click lambdas read adapterPosition at click time, not the position
        // they were bound at.
        if (payloads.isEmpty()) {
            when (holder) {
                is SchedulerBlockingViewHolderIcon -> holder.bind(
                    item as SchedulerItemIcon,
                    clickListener = { onIconClicked(holder.adapterPosition) }
                )
                is SchedulerBlockingViewHolderTime -> holder.bind(
                    item as SchedulerItemTime,
                    clickListener = { onTimeClicked(holder.adapterPosition) }
                )
                is SchedulerBlockingViewHolderDay -> holder.bind(
                    item as SchedulerItemDay,
                    // The corner cell (position 0) heads the time column, not a day.
                    clickListener = { if (holder.adapterPosition != 0) onDayClicked(holder.adapterPosition) }
                )
            }
        } else {
            // Payloads from several diffs may be merged, so each one is applied. isSelectedChanged
            // is produced only for icon cells, which is why the cast holds.
            payloads.forEach { payload ->
                if (payload == isSelectedChanged) (holder as SchedulerBlockingViewHolderIcon).bindSelected(
                    item as SchedulerItemIcon
                )
                if (payload == isActiveChanged) {
                    when (holder) {
                        is SchedulerBlockingViewHolderIcon -> holder.bindActive(item as SchedulerItemIcon)
                        is SchedulerBlockingViewHolderTime -> holder.bindActive(item as SchedulerItemTime)
                        is SchedulerBlockingViewHolderDay -> holder.bindActive(item as SchedulerItemDay)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_schedule_icon -> SchedulerBlockingViewHolderIcon(v)
            R.layout.item_schedule_time -> SchedulerBlockingViewHolderTime(v)
            R.layout.item_schedule_day -> SchedulerBlockingViewHolderDay(v)
            else -> throw IllegalArgumentException("You must use only icon, title or day viewType")
        }
    }
}
