/*
 * Shows the timer mode and sends its three controls, start, edit and the black-list link, to
 * TimerBlockingPresenter. The presenter answers through TimerBlockingView by switching between the
 * set and edit panels, passing the timer value to tmvTimerBlocking, opening the time picker, error
 * or mode-change dialog, or asking to move to another main tab. Picker and error-dialog results
 * come back through their listener methods and go straight to the presenter.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.blocking.timer

import android.os.Bundle
import android.view.View
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.entities.BlockingObject
import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.extensions.visible
import com.zenratec.antisocial_personal.presentation.antisocial.tabs.blocking.timer.TimerBlockingPresenter
import com.zenratec.antisocial_personal.presentation.antisocial.tabs.blocking.timer.TimerBlockingView
import com.zenratec.antisocial_personal.ui.antisocial.tabs.TabsListener
import com.zenratec.antisocial_personal.ui.global.BaseFragment
import com.zenratec.antisocial_personal.ui.global.ErrorDialog
import com.zenratec.antisocial_personal.ui.global.dialogs.ChangeAppModeDialog
import com.zenratec.antisocial_personal.ui.global.dialogs.SelectTimeDialog
import kotlinx.android.synthetic.main.fragment_timer_blocking.*
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * Timer: without a running timer it offers to start one; while it runs it counts down.
 */
class TimerBlockingFragment : BaseFragment(), TimerBlockingView, SelectTimeDialog.Listener, ErrorDialog.Listener {

    companion object {
        /**
         * Each tag is looked up before showing, so only one dialog of each kind is open at a time.
         */
        private const val KEY_SELECT_TIME_DIALOG = "key select time dialog"
        private const val KEY_CHANGE_APP_MODE_DIALOG = "key change app mode dialog"
    }

    override val layoutRes: Int = R.layout.fragment_timer_blocking

    /**
     * Assigned by TimerBlockingFragment$$PresentersBinder.
     */
    lateinit var presenter: TimerBlockingPresenter

    fun providePresenter(): TimerBlockingPresenter = scope.getInstance(TimerBlockingPresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These listeners only call the presenter; what changes on screen comes back through the
        // view methods.
        tvTimerBlockingSet.setOnClickListener { presenter.onTimerClicked() }
        tvTimerBlockingEdit.setOnClickListener { presenter.onEditClicked() }
        tvTimerBlockingBlackList.setOnClickListener { presenter.onBlackListClicked() }
    }

    override fun showEditView(show: Boolean) {
        llTimerBlockingEdit.visible(show)
        llTimerBlockingSet.visible(!show)
    }

    override fun setTimerData(timer: Long) {
        tmvTimerBlocking.setTime(timer)
    }

    /**
     * The tabs host is the nearest ancestor that switches tabs.
     */
    override fun selectTab(tab: SupportAppScreen) {
        // Starts at the direct parent and stops at the first null parent; when no ancestor
        // implements TabsListener the call has no effect.
        generateSequence(parentFragment) { it.parentFragment }
            .filterIsInstance<TabsListener>()
            .firstOrNull()
            ?.selectTab(tab)
    }

    override fun showSelectTimeDialog() {
        // A request while the picker is already open is ignored.
        if (childFragmentManager.findFragmentByTag(KEY_SELECT_TIME_DIALOG) == null) {
            SelectTimeDialog().show(childFragmentManager, KEY_SELECT_TIME_DIALOG)
        }
    }

    override fun onSelectTimeDialogSubmit(hours: Int, minutes: Int) {
        // The picked hours and minutes go to the presenter unchanged.
        presenter.onSelectTimeSubmitClicked(hours, minutes)
    }

    override fun showChangeAppModeDialog(blockingType: BlockingType, blockingObject: BlockingObject) {
        if (childFragmentManager.findFragmentByTag(KEY_CHANGE_APP_MODE_DIALOG) == null) {
            ChangeAppModeDialog.newInstance(blockingType, blockingObject)
                .show(childFragmentManager, KEY_CHANGE_APP_MODE_DIALOG)
        }
    }

    override fun showErrorDialog(id: String, message: String?, data: Bundle) {
        showErrorDialog(true, id, message, data)
    }

    override fun onErrorDialogSubmit(dialogId: String, data: Bundle?) {
        // dialogId and data are passed unchanged so the presenter can tell which dialog answered.
        presenter.onErrorDialogSubmitClicked(dialogId, data)
    }
}
