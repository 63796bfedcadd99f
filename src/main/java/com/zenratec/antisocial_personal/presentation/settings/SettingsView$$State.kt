/*
 * Keeps a queue of settings-screen UI calls for Moxy and passes each call on to every attached
 * SettingsView. Each SettingsView method is wrapped in a ViewCommand subclass that carries its
 * arguments and the strategy chosen for it. Each override records the command in viewCommands
 * first, then calls all attached views, then lets the strategy decide whether to keep the command.
 * Moxy replays the kept commands when a view attaches later, so a screen rebuilt after a
 * configuration change gets its last state back. One-execution commands are removed once
 * delivered; add-to-end-single commands stay, and each replaces the earlier command of its own
 * kind.
 */
package com.zenratec.antisocial_personal.presentation.settings

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.zenratec.antisocial_personal.entities.BlockingObject
import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.ui.global.dialogs.AuthenticationDialogType
import com.zenratec.antisocial_personal.ui.settings.dialogs.SetEmailDialogType

import java.util.ArrayList

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements SettingsView, so a presenter calls these methods as if on the view itself, even while
 * no view is attached.
 */
open class `SettingsView$$State` : MvpViewState<SettingsView>(), SettingsView {

    /**
     * This command is dropped after a view has received it, so the analytics object reaches a view
     * only once and is not passed again when the view reattaches.
     */
    inner class SetAnalyticsCurrentScreenCommand(val firebaseAnalytics: FirebaseAnalytics) : ViewCommand<SettingsView>("setAnalyticsCurrentScreen",
            OneExecutionStateStrategy::class.java) {

        override fun apply(view: SettingsView) {
            view.setAnalyticsCurrentScreen(firebaseAnalytics)
        }

    }



    /**
     * Unlike the fingerprint button state, this value is not kept after delivery, so a view that
     * attaches later does not get it back.
     */
    inner class SetFingerprintCheckedCommand(val isFingerprintChecked: Boolean) : ViewCommand<SettingsView>("setFingerprintChecked",
            OneExecutionStateStrategy::class.java) {

        override fun apply(view: SettingsView) {
            view.setFingerprintChecked(isFingerprintChecked)
        }

    }



    /**
     * Kept in the queue after delivery; a later version command replaces this one, so a newly
     * attached view sees only the latest string.
     */
    inner class SetAppVersionCommand(val version: String) : ViewCommand<SettingsView>("setAppVersion",
            AddToEndSingleStrategy::class.java) {

        override fun apply(view: SettingsView) {
            view.setAppVersion(version)
        }

    }



    /**
     * Takes no arguments; the dialog is requested once and is not shown again when the view is
     * recreated.
     */
    inner class ShowEnableFingerprintDialogCommand : ViewCommand<SettingsView>("showEnableFingerprintDialog",
            OneExecutionStateStrategy::class.java) {

        override fun apply(view: SettingsView) {
            view.showEnableFingerprintDialog()
        }

    }



    /**
     * Same one-shot handling as the other dialog commands: queued while no view is attached,
     * removed once shown.
     */
    inner class ShowReportDialogCommand : ViewCommand<SettingsView>("showReportDialog",
            OneExecutionStateStrategy::class.java) {

        override fun apply(view: SettingsView) {
            view.showReportDialog()
        }

    }



    /**
     * The message and the Bundle may be null and are passed through unchanged; the command holds
     * the Bundle reference until it is delivered.
     */
    inner class ShowErrorDialogCommand(
            val dialogId: String,
            val message: String?,
            val data: Bundle?
    ) : ViewCommand<SettingsView>("showErrorDialog",
            OneExecutionStateStrategy::class.java) {

        override fun apply(view: SettingsView) {
            view.showErrorDialog(dialogId, message, data)
        }

    }



    /**
     * Holds both blocking values until a view receives them, so the dialog can still open if the
     * view attaches after the call.
     */
    inner class ShowChangeAppModeDialogCommand(
            val blockingType: BlockingType,
            val blockingObject: BlockingObject
    ) : ViewCommand<SettingsView>("showChangeAppModeDialog",
            OneExecutionStateStrategy::class.java) {

        override fun apply(view: SettingsView) {
            view.showChangeAppModeDialog(blockingType, blockingObject)
        }

    }



    /**
     * The dialog type decides which authentication dialog variant the view opens; the command does
     * not read it.
     */
    inner class ShowAuthenticationDialogCommand(val dialogType: AuthenticationDialogType) : ViewCommand<SettingsView>("showAuthenticationDialog",
            OneExecutionStateStrategy::class.java) {

        override fun apply(view: SettingsView) {
            view.showAuthenticationDialog(dialogType)
        }

    }



    /**
     * The dialog type is passed through untouched; this command only delays delivery until a view
     * is present.
     */
    inner class ShowSetEmailDialogCommand(val dialogType: SetEmailDialogType) : ViewCommand<SettingsView>("showSetEmailDialog",
            OneExecutionStateStrategy::class.java) {

        override fun apply(view: SettingsView) {
            view.showSetEmailDialog(dialogType)
        }

    }



    /**
     * Takes no arguments; it is delivered once, so a recreated view does not repeat the language
     * change.
     */
    inner class ChangeAppLanguageCommand : ViewCommand<SettingsView>("changeAppLanguage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.changeAppLanguage()
        }
    }



    /**
     * Holds the caller's list reference, not a copy, so changes made to that list before delivery
     * are what the view receives.
     */
    inner class ShowSelectLanguageDialogCommand(val languages: ArrayList<String>) : ViewCommand<SettingsView>("showSelectLanguageDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.showSelectLanguageDialog(languages)
        }
    }



    /**
     * One-shot dialog request with no payload.
     */
    inner class ShowGroupCodeDialogCommand : ViewCommand<SettingsView>("showGroupCodeDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.showGroupCodeDialog()
        }
    }



    /**
     * One-shot dialog request; removed after the first view handles it.
     */
    inner class ShowDeleteDataDialogCommand : ViewCommand<SettingsView>("showDeleteDataDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.showDeleteDataDialog()
        }
    }



    /**
     * The message is shown once; it is not replayed to later views.
     */
    inner class ShowMessageCommand(val message: String) : ViewCommand<SettingsView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.showMessage(message)
        }
    }



    /**
     * Kept after delivery with the latest flag, so a reattached view gets the button back in its
     * last state.
     */
    inner class SetEnableButtonCommand(val isDisabled: Boolean) : ViewCommand<SettingsView>("setEnableButton", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.setEnableButton(isDisabled)
        }
    }



    /**
     * beforeApply runs before the view check, so a call made with no view attached is still
     * queued. Returning early also skips afterApply, which leaves one-shot commands pending until
     * a view attaches.
     */
    override fun setTipsEnabled(enabled: Boolean) {
        val viewCommand = SetTipsEnabledCommand(enabled)
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setTipsEnabled(enabled)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * Add-to-end-single: only the newest tips flag survives in the queue.
     */
    inner class SetTipsEnabledCommand(val enabled: Boolean) : ViewCommand<SettingsView>("setTipsEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.setTipsEnabled(enabled)
        }
    }



    /**
     * Keeps the last group-code flag so the button is restored on reattach.
     */
    inner class SetGroupCodeButtonCommand(val isGroupCodeAdded: Boolean) : ViewCommand<SettingsView>("setGroupCodeButton", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.setGroupCodeButton(isGroupCodeAdded)
        }
    }



    /**
     * Both flags travel together as one replayable state; a new call replaces the earlier pair as
     * a whole.
     */
    inner class SetFingerprintButtonCommand(val show: Boolean, val enabled: Boolean) : ViewCommand<SettingsView>("setFingerprintButton", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.setFingerprintButton(show, enabled)
        }
    }



    /**
     * Keeps the last PIN flag for replay to newly attached views.
     */
    inner class SetPinButtonsCommand(val isPinAdded: Boolean) : ViewCommand<SettingsView>("setPinButtons", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.setPinButtons(isPinAdded)
        }
    }



    /**
     * The email may be null; the pair is replaced as a whole by the next setEmail call.
     */
    inner class SetEmailCommand(val isAdded: Boolean, val email: String?) : ViewCommand<SettingsView>("setEmail", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.setEmail(isAdded, email)
        }
    }



    /**
     * One-shot: a progress change made while no view is attached is delivered on the next attach,
     * but it is not restored on a later reattachment.
     */
    inner class ShowFullScreenProgressCommand(val show: Boolean) : ViewCommand<SettingsView>("showFullScreenProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.showFullScreenProgress(show)
        }
    }



    /**
     * Example: setAppVersion("1.0") and then setAppVersion("1.1") with no view attached leave one
     * command in the queue, so the view receives only "1.1" when it attaches.
     */
    override fun setAppVersion(version: String) {
        val viewCommand = SetAppVersionCommand(version)
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setAppVersion(version)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * Same record-then-deliver sequence; the strategy keeps this command after delivery.
     */
    override fun setGroupCodeButton(isGroupCodeAdded: Boolean) {
        val viewCommand = SetGroupCodeButtonCommand(isGroupCodeAdded)
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setGroupCodeButton(isGroupCodeAdded)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * With no view attached, the request waits in the queue, and the dialog opens when a view
     * attaches.
     */
    override fun showDeleteDataDialog() {
        val viewCommand = ShowDeleteDataDialogCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showDeleteDataDialog()
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * afterApply removes the message once every attached view has shown it.
     */
    override fun showMessage(message: String) {
        val viewCommand = ShowMessageCommand(message)
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showMessage(message)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * The command object is created even though it has no arguments, because the queue needs it
     * for the strategy bookkeeping.
     */
    override fun changeAppLanguage() {
        val viewCommand = ChangeAppLanguageCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }

        views.forEach {
            it.changeAppLanguage()
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * A show(true) made with no view attached stays queued until the next attach; it is cleared
     * only after delivery.
     */
    override fun showFullScreenProgress(show: Boolean) {
        val viewCommand = ShowFullScreenProgressCommand(show)
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showFullScreenProgress(show)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * The flag is passed as given; replay restores the most recent value.
     */
    override fun setEnableButton(isDisabled: Boolean) {
        val viewCommand = SetEnableButtonCommand(isDisabled)
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setEnableButton(isDisabled)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * Delivered to every attached view, then kept for replay.
     */
    override fun setPinButtons(isPinAdded: Boolean) {
        val viewCommand = SetPinButtonsCommand(isPinAdded)
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setPinButtons(isPinAdded)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * A null email is forwarded unchanged to each view and into the queue.
     */
    override fun setEmail(isAdded: Boolean, email: String?) {
        val viewCommand = SetEmailCommand(isAdded, email)
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setEmail(isAdded, email)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * One-shot dialog; removed after the attached views have received it.
     */
    override fun showGroupCodeDialog() {
        val viewCommand = ShowGroupCodeDialogCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showGroupCodeDialog()
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * Both flags reach every attached view in the same call.
     */
    override fun setFingerprintButton(show: Boolean, enabled: Boolean) {
        val viewCommand = SetFingerprintButtonCommand(show, enabled)
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setFingerprintButton(show, enabled)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * Removed from the queue only after it reaches at least one view.
     */
    override fun showEnableFingerprintDialog() {
        val viewCommand = ShowEnableFingerprintDialogCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showEnableFingerprintDialog()
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * Although it sets state, this command is removed after delivery, so it is not replayed to a
     * view that attaches later.
     */
    override fun setFingerprintChecked(isFingerprintChecked: Boolean) {
        val viewCommand = SetFingerprintCheckedCommand(isFingerprintChecked)
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setFingerprintChecked(isFingerprintChecked)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * The dialog type is recorded, so a call made while detached is shown later.
     */
    override fun showSetEmailDialog(dialogType: SetEmailDialogType) {
        val viewCommand = ShowSetEmailDialogCommand(dialogType)
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showSetEmailDialog(dialogType)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * Same pattern: queue, deliver to each view, then drop the command.
     */
    override fun showAuthenticationDialog(dialogType: AuthenticationDialogType) {
        val viewCommand = ShowAuthenticationDialogCommand(dialogType)
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showAuthenticationDialog(dialogType)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * One-shot report dialog request.
     */
    override fun showReportDialog() {
        val viewCommand = ShowReportDialogCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showReportDialog()
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * The nullable arguments go unchanged into both the command and the direct view calls.
     */
    override fun showErrorDialog(
            dialogId: String,
            message: String?,
            data: Bundle?
    ) {
        val viewCommand = ShowErrorDialogCommand(dialogId, message, data)
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showErrorDialog(dialogId, message, data)
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun showChangeAppModeDialog(
            blockingType: BlockingType,
            blockingObject: BlockingObject
    ) {
        // The command is built with the same arguments that are then passed to each view.
        val viewCommand = ShowChangeAppModeDialogCommand(
                blockingType,
                blockingObject
        )
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showChangeAppModeDialog(blockingType, blockingObject)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * Analytics setup is queued like UI work, so a call made before any view attaches is still
     * delivered once.
     */
    override fun setAnalyticsCurrentScreen(analytics: FirebaseAnalytics) {
        val viewCommand = SetAnalyticsCurrentScreenCommand(analytics)
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setAnalyticsCurrentScreen(analytics)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * The list is shared by reference between the queued command and the views.
     */
    override fun showSelectLanguageDialog(languages: ArrayList<String>) {
        val viewCommand = ShowSelectLanguageDialogCommand(languages)
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showSelectLanguageDialog(languages)
        }

        viewCommands.afterApply(viewCommand)
    }
}
