/*
 * Records each call the presenter makes on the home screen's view as a command object, then
 * forwards the call to whichever views are attached. Each method follows the same path: it builds
 * the matching inner command, hands it to viewCommands.beforeApply, stops if no view is attached,
 * and otherwise calls every attached view and then afterApply. The strategy class given to each
 * command decides what stays in the queue. Dialogs and permission requests are dropped after they
 * run once, while state setters keep only their latest value for replay.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs.home

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenratec.antisocial_personal.entities.BlockingObject
import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.entities.MainStatistic
import com.zenratec.antisocial_personal.entities.Share
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements HomeView itself, so a presenter can call it as if it were a real view; the views set
 * and the viewCommands queue come from MvpViewState and are shared by every method here.
 */
class `HomeView$$State` : MvpViewState<HomeView>(), HomeView {

    override fun setAnalyticsCurrentScreen(firebaseAnalytics: FirebaseAnalytics) {
        val command = SetAnalyticsCurrentScreenCommand(firebaseAnalytics)
        // beforeApply runs before the view check, so the command is queued under its strategy even
        // when no view is attached yet.
        viewCommands.beforeApply(command)
        // With no view attached the command stays queued and is replayed to the next view that
        // attaches, so a one-shot command issued while detached still runs once later.
        if (hasNotView()) return

        // Every attached view receives the call, not just one.
        views.forEach { it.setAnalyticsCurrentScreen(firebaseAnalytics) }
        // afterApply lets OneExecutionStateStrategy drop this command now that it has run, so it
        // is not replayed when a view reattaches.
        viewCommands.afterApply(command)
    }

    override fun requestOverlayPermission() {
        val command = RequestOverlayPermissionCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.requestOverlayPermission() }
        viewCommands.afterApply(command)
    }

    override fun showRequestOverlayPermissionDialog() {
        val command = ShowRequestOverlayPermissionDialogCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showRequestOverlayPermissionDialog() }
        viewCommands.afterApply(command)
    }

    /**
     * Both arguments are captured in the command, so a dialog requested while detached is shown
     * with these same values once a view attaches.
     */
    override fun showChangeAppModeDialog(blockingType: BlockingType, blockingObject: BlockingObject) {
        val command = ShowChangeAppModeDialogCommand(blockingType, blockingObject)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showChangeAppModeDialog(blockingType, blockingObject) }
        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showMessage(message) }
        viewCommands.afterApply(command)
    }

    /**
     * The Bundle stays referenced inside the command until it runs; a null message is passed
     * through unchanged.
     */
    override fun showErrorDialog(dialogId: String, message: String?, data: Bundle) {
        val command = ShowErrorDialogCommand(dialogId, message, data)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showErrorDialog(dialogId, message, data) }
        viewCommands.afterApply(command)
    }

    /**
     * This and the following state setters use AddToEndSingleStrategy: calling showTips(true) and
     * then showTips(false) leaves only the false command queued, and that command is replayed to
     * each newly attached view.
     */
    override fun showTips(show: Boolean) {
        val command = ShowTipsCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showTips(show) }
        viewCommands.afterApply(command)
    }

    override fun showDisable(isDisableMode: Boolean) {
        val command = ShowDisableCommand(isDisableMode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showDisable(isDisableMode) }
        viewCommands.afterApply(command)
    }

    override fun showShare(show: Boolean) {
        val command = ShowShareCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showShare(show) }
        viewCommands.afterApply(command)
    }

    /**
     * If this is called once and then again with new values, only the second command survives in
     * the queue, so a recreated view replays just the latest animation request.
     */
    override fun startAnimationIfNeeded(you: Float, others: Float, date: String) {
        val command = StartAnimationIfNeededCommand(you, others, date)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.startAnimationIfNeeded(you, others, date) }
        viewCommands.afterApply(command)
    }

    override fun setMainStatistic(mainStatistic: MainStatistic) {
        val command = SetMainStatisticCommand(mainStatistic)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.setMainStatistic(mainStatistic) }
        viewCommands.afterApply(command)
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        val command = SetRefreshingCommand(isRefreshing)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.setRefreshing(isRefreshing) }
        viewCommands.afterApply(command)
    }

    override fun showShareDialog(share: Share) {
        val command = ShowShareDialogCommand(share)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showShareDialog(share) }
        viewCommands.afterApply(command)
    }

    /**
     * Unlike showFullScreenProgress below, this flag is replayed on reattach, so a view that comes
     * back mid-load shows the progress state that was last set.
     */
    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showProgress(show) }
        viewCommands.afterApply(command)
    }

    /**
     * One-shot: once this command is applied it is removed, so a view that attaches afterwards
     * does not get showFullScreenProgress(true) replayed.
     */
    override fun showFullScreenProgress(show: Boolean) {
        val command = ShowFullScreenProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showFullScreenProgress(show) }
        viewCommands.afterApply(command)
    }

    /**
     * The first ViewCommand argument is the tag, written as the method name, and the second is the
     * strategy class, which must match the annotation on the same method in HomeView.
     */
    inner class SetAnalyticsCurrentScreenCommand(val firebaseAnalytics: FirebaseAnalytics) :
        ViewCommand<HomeView>("setAnalyticsCurrentScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: HomeView) { view.setAnalyticsCurrentScreen(firebaseAnalytics) }
    }

    inner class RequestOverlayPermissionCommand :
        ViewCommand<HomeView>("requestOverlayPermission", OneExecutionStateStrategy::class.java) {
        override fun apply(view: HomeView) { view.requestOverlayPermission() }
    }

    inner class ShowRequestOverlayPermissionDialogCommand :
        ViewCommand<HomeView>("showRequestOverlayPermissionDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: HomeView) { view.showRequestOverlayPermissionDialog() }
    }

    /**
     * Holds both dialog arguments until apply runs on a view.
     */
    inner class ShowChangeAppModeDialogCommand(
        val blockingType: BlockingType,
        val blockingObject: BlockingObject
    ) : ViewCommand<HomeView>("showChangeAppModeDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: HomeView) { view.showChangeAppModeDialog(blockingType, blockingObject) }
    }

    inner class ShowMessageCommand(val message: String) :
        ViewCommand<HomeView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: HomeView) { view.showMessage(message) }
    }

    inner class ShowErrorDialogCommand(val dialogId: String, val message: String?, val data: Bundle) :
        ViewCommand<HomeView>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: HomeView) { view.showErrorDialog(dialogId, message, data) }
    }

    /**
     * AddToEndSingleStrategy removes any earlier command of this same class from the queue before
     * adding this one.
     */
    inner class ShowTipsCommand(val show: Boolean) :
        ViewCommand<HomeView>("showTips", AddToEndSingleStrategy::class.java) {
        override fun apply(view: HomeView) { view.showTips(show) }
    }

    inner class ShowDisableCommand(val isDisableMode: Boolean) :
        ViewCommand<HomeView>("showDisable", AddToEndSingleStrategy::class.java) {
        override fun apply(view: HomeView) { view.showDisable(isDisableMode) }
    }

    inner class ShowShareCommand(val show: Boolean) :
        ViewCommand<HomeView>("showShare", AddToEndSingleStrategy::class.java) {
        override fun apply(view: HomeView) { view.showShare(show) }
    }

    /**
     * Carries the three animation values unchanged to apply.
     */
    inner class StartAnimationIfNeededCommand(val you: Float, val others: Float, val date: String) :
        ViewCommand<HomeView>("startAnimationIfNeeded", AddToEndSingleStrategy::class.java) {
        override fun apply(view: HomeView) { view.startAnimationIfNeeded(you, others, date) }
    }

    inner class SetMainStatisticCommand(val mainStatistic: MainStatistic) :
        ViewCommand<HomeView>("setMainStatistic", AddToEndSingleStrategy::class.java) {
        override fun apply(view: HomeView) { view.setMainStatistic(mainStatistic) }
    }

    inner class SetRefreshingCommand(val isRefreshing: Boolean) :
        ViewCommand<HomeView>("setRefreshing", AddToEndSingleStrategy::class.java) {
        override fun apply(view: HomeView) { view.setRefreshing(isRefreshing) }
    }

    /**
     * One-shot like the other dialog commands, so a view recreated after the dialog was shown does
     * not reopen it.
     */
    inner class ShowShareDialogCommand(val share: Share) :
        ViewCommand<HomeView>("showShareDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: HomeView) { view.showShareDialog(share) }
    }

    inner class ShowProgressCommand(val show: Boolean) : ViewCommand<HomeView>(
        "showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: HomeView) { view.showProgress(show) }
    }

    inner class ShowFullScreenProgressCommand(val show: Boolean) : ViewCommand<HomeView>(
        "showFullScreenProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(view: HomeView) { view.showFullScreenProgress(show) }
    }
}
