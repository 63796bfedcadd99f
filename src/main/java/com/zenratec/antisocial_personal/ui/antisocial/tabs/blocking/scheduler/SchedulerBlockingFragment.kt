/*
 * Hosts the weekly schedule editor: SchedulerBlockingGridAdapter holds the grid cells and calls
 * back onStateChanged, whose flag goes on to SchedulerBlockingPresenter. The all-days box, day
 * picker, edit and save controls go to the presenter, which answers through SchedulerBlockingView
 * by checking the box, opening the day dialog, switching edit mode or loading a saved
 * SchedulerBlocking into the adapter. Save hands the adapter's current data over at tap time. The
 * cells survive view recreation through the instance-state bundle, and entering edit mode stores a
 * hash of the grid in the adapter.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.blocking.scheduler

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.entities.BlockingObject
import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.entities.SchedulerBlocking
import com.zenratec.antisocial_personal.extensions.calculateHash
import com.zenratec.antisocial_personal.extensions.visible
import com.zenratec.antisocial_personal.presentation.antisocial.tabs.blocking.schedule.SchedulerBlockingPresenter
import com.zenratec.antisocial_personal.presentation.antisocial.tabs.blocking.schedule.SchedulerBlockingView
import com.zenratec.antisocial_personal.ui.antisocial.tabs.blocking.scheduler.list.SchedulerBlockingGridAdapter
import com.zenratec.antisocial_personal.ui.antisocial.tabs.blocking.scheduler.list.SchedulerItem
import com.zenratec.antisocial_personal.ui.antisocial.tabs.blocking.scheduler.list.SchedulerStateListener
import com.zenratec.antisocial_personal.ui.global.BaseFragment
import com.zenratec.antisocial_personal.ui.global.dialogs.ChangeAppModeDialog
import com.zenratec.antisocial_personal.ui.global.dialogs.SelectDayDialog
import kotlinx.android.synthetic.main.fragment_scheduler_blocking.*

/**
 * Weekly schedule: a grid of hours by days; cells, whole rows, whole days or all days are picked
 * and saved as the scheduler mode.
 */
class SchedulerBlockingFragment : BaseFragment(), SchedulerBlockingView, SchedulerStateListener, SelectDayDialog.Listener {

    companion object {
        /**
         * Bundle key for the grid cells written in onSaveInstanceState and read back in
         * onViewCreated.
         */
        private const val KEY_ITEMS = "key scheduler items"
        private const val KEY_SELECT_DAY_DIALOG = "key select day dialog"
        private const val KEY_CHANGE_APP_MODE_DIALOG = "key change app mode dialog"
    }

    override val layoutRes: Int = R.layout.fragment_scheduler_blocking

    /**
     * Assigned by SchedulerBlockingFragment$$PresentersBinder.
     */
    lateinit var presenter: SchedulerBlockingPresenter

    /**
     * The presenter has no onFirstViewAttach, so it starts here, once per presenter.
     */
    fun providePresenter(): SchedulerBlockingPresenter =
        scope.getInstance(SchedulerBlockingPresenter::class.java).apply { onViewCreated() }

    // lateinit because it needs the view's context and the restored items; state can be saved
    // while no view has been created, hence the isInitialized check before saving.
    private lateinit var adapter: SchedulerBlockingGridAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated view keeps the grid it had.
        val items = savedInstanceState?.getParcelableArrayList<SchedulerItem>(KEY_ITEMS) ?: ArrayList()
        // The fragment is the adapter's listener, so grid changes reach the presenter through
        // onStateChanged.
        adapter = SchedulerBlockingGridAdapter(view.context, items, this)
        // Eight columns: column 0 plus seven day columns numbered 1 to 7.
        rvSchedulerBlocking.layoutManager = GridLayoutManager(context, 8)
        rvSchedulerBlocking.adapter = adapter
        // A CheckBox toggles before its click listener runs, so true here means the user has just
        // checked it.
        cbSchedulerBlockingAllDays.setOnClickListener { presenter.onAllDaysClicked(cbSchedulerBlockingAllDays.isChecked) }
        tvSchedulerBlockingSelectDay.setOnClickListener { presenter.onSelectDayClicked() }
        tvSchedulerBlockingEdit.setOnClickListener { presenter.onEditClicked() }
        // getData is read when tapped, so the presenter gets the grid as edited, not as it was
        // loaded.
        tvSchedulerBlockingSave.setOnClickListener { presenter.onSaveClicked(adapter.getData()) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::adapter.isInitialized) outState.putParcelableArrayList(KEY_ITEMS, adapter.items)
    }

    override fun onStateChanged(state: Boolean) {
        presenter.schedulerStateChanged(state)
    }

    override fun showSaveButton(show: Boolean) {
        tvSchedulerBlockingSave.visible(show)
    }

    override fun setSchedulerData(blocking: SchedulerBlocking) {
        adapter.setData(blocking)
    }

    override fun showSelectDayDialog() {
        if (childFragmentManager.findFragmentByTag(KEY_SELECT_DAY_DIALOG) == null) {
            // Same one-dialog-per-tag guard as the other show methods.
            SelectDayDialog().show(childFragmentManager, KEY_SELECT_DAY_DIALOG)
        }
    }

    /**
     * The position indexes day_array (Sunday first); the grid's day columns start at 1.
     */
    override fun onSelectDayDialogSubmit(position: Int) {
        // For example, Sunday at position 0 becomes column 1 and Saturday at position 6 becomes
        // column 7, the last of the eight.
        adapter.onDayClicked(position + 1)
    }

    override fun selectAllDays(selectAll: Boolean) {
        // Setting isChecked from code fires no click listener, so this does not loop back to
        // onAllDaysClicked.
        cbSchedulerBlockingAllDays.isChecked = selectAll
        adapter.selectAll(selectAll)
    }

    /**
     * The edit button shows while the saved schedule is on; editing makes the grid and its
     * controls active.
     */
    override fun showEditView(show: Boolean) {
        tvSchedulerBlockingEdit.visible(show)
        cbSchedulerBlockingAllDays.visible(!show)
        tvSchedulerBlockingSelectDay.visible(!show)
        adapter.setActiveMode(!show)
        // Edits are compared with the grid as editing starts: the saved schedule, now active.
        if (!show) adapter.setHash(adapter.items.calculateHash())
    }

    override fun showChangeAppModeDialog(blockingType: BlockingType, blockingObject: BlockingObject) {
        if (childFragmentManager.findFragmentByTag(KEY_CHANGE_APP_MODE_DIALOG) == null) {
            ChangeAppModeDialog.newInstance(blockingType, blockingObject)
                .show(childFragmentManager, KEY_CHANGE_APP_MODE_DIALOG)
        }
    }
}
