/*
 * Shows the daily-limit screen and sends every user action to LimitBlockingPresenter, which pushes
 * state back through LimitBlockingView. Refresh pulls and the set and edit taps go to the
 * presenter; it then switches between the set and edit panels, shows the header, stops or starts
 * the spinner and supplies UsedLimitStatistic for the time view and the app list. Dialogs open
 * only when the presenter asks; they are shown in childFragmentManager, and their results come
 * back through the SelectTimeDialog and ErrorDialog listener methods straight to the presenter.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.blocking.limit

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.entities.BlockingObject
import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.entities.UsedLimitStatistic
import com.zenratec.antisocial_personal.extensions.visible
import com.zenratec.antisocial_personal.presentation.antisocial.tabs.blocking.limit.LimitBlockingPresenter
import com.zenratec.antisocial_personal.presentation.antisocial.tabs.blocking.limit.LimitBlockingView
import com.zenratec.antisocial_personal.ui.antisocial.tabs.chart.ChartLimitAdapter
import com.zenratec.antisocial_personal.ui.global.BaseFragment
import com.zenratec.antisocial_personal.ui.global.ErrorDialog
import com.zenratec.antisocial_personal.ui.global.dialogs.ChangeAppModeDialog
import com.zenratec.antisocial_personal.ui.global.dialogs.SelectTimeDialog
import kotlinx.android.synthetic.main.fragment_limit_blocking.*

/**
 * Daily limit: without a limit it offers to set one; with a limit it shows the time used today
 * and the apps that used it.
 */
class LimitBlockingFragment : BaseFragment(), LimitBlockingView, SelectTimeDialog.Listener, ErrorDialog.Listener {

    companion object {
        /**
         * Each show method looks its tag up in childFragmentManager first, so repeated requests do
         * not stack dialogs.
         */
        private const val KEY_SELECT_TIME_DIALOG = "key select time dialog"
        private const val KEY_CHANGE_APP_MODE_DIALOG = "key change app mode dialog"
    }

    override val layoutRes: Int = R.layout.fragment_limit_blocking

    /**
     * Assigned by LimitBlockingFragment$$PresentersBinder.
     */
    lateinit var presenter: LimitBlockingPresenter

    fun providePresenter(): LimitBlockingPresenter = scope.getInstance(LimitBlockingPresenter::class.java)

    // Created with the fragment, not the view, and set on each new RecyclerView in onViewCreated,
    // so a recreated view gets the same adapter back.
    private val adapter = ChartLimitAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvLimitBlocking.layoutManager = LinearLayoutManager(context)
        rvLimitBlocking.adapter = adapter
        srlLimitBlocking.setOnRefreshListener { presenter.onRefreshed() }
        tvLimitBlockingSet.setOnClickListener { presenter.onSetTimeClicked() }
        tvLimitBlockingEdit.setOnClickListener { presenter.onEditTimeClicked() }
    }

    // Hiding and showing a fragment does not pause or resume it, so visibility changes are passed
    // on here.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        presenter.onHiddenChanged(hidden)
    }

    override fun showHeader(showHeader: Boolean) {
        tvLimitBlockingHeader.visible(showHeader)
    }

    override fun setLimitData(data: UsedLimitStatistic) {
        // Used time goes first, then the limit; both come from the same blockingObject.
        tlpLimitBlocking.setTime(data.blockingObject.used, data.blockingObject.limit)
        adapter.setItems(data.apps)
    }

    override fun showEditView(show: Boolean) {
        // The two panels are exclusive: after each call exactly one is visible.
        llLimitBlockingEdit.visible(show)
        llLimitBlockingSet.visible(!show)
    }

    override fun showProgress(show: Boolean) {
        // A pull starts the spinner itself, so it keeps turning until the presenter calls this
        // with false.
        srlLimitBlocking.isRefreshing = show
    }

    override fun showSelectTimeDialog() {
        if (childFragmentManager.findFragmentByTag(KEY_SELECT_TIME_DIALOG) == null) {
            SelectTimeDialog().show(childFragmentManager, KEY_SELECT_TIME_DIALOG)
        }
    }

    override fun onSelectTimeDialogSubmit(hours: Int, minutes: Int) {
        // Hours and minutes are passed on unchecked.
        presenter.onSelectTimeSubmitClicked(hours, minutes)
    }

    override fun showChangeAppModeDialog(blockingType: BlockingType, blockingObject: BlockingObject) {
        if (childFragmentManager.findFragmentByTag(KEY_CHANGE_APP_MODE_DIALOG) == null) {
            ChangeAppModeDialog.newInstance(blockingType, blockingObject)
                .show(childFragmentManager, KEY_CHANGE_APP_MODE_DIALOG)
        }
    }

    override fun showErrorDialog(dialogId: String, message: String?, data: Bundle?) {
        showErrorDialog(true, dialogId, message, data)
    }

    override fun onErrorDialogSubmit(dialogId: String, data: Bundle?) {
        // dialogId and data pass through unchanged so the presenter can match the answer to the
        // dialog it asked for.
        presenter.onErrorDialogSubmitClicked(dialogId, data)
    }
}
