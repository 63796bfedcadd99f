/*
 * Declares the settings screen's UI calls and, through StateStrategyType, how Moxy's view state
 * keeps each one for views that attach later. Lasting UI state uses AddToEndSingleStrategy, so the
 * latest call of each kind is replayed; dialogs, messages and other one-off actions use
 * OneExecutionStateStrategy, so each is delivered once.
 */
package com.zenratec.antisocial_personal.presentation.settings

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.zenratec.antisocial_personal.entities.BlockingObject
import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.ui.global.dialogs.AuthenticationDialogType
import com.zenratec.antisocial_personal.ui.settings.dialogs.SetEmailDialogType

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface SettingsView : MvpView {

    /**
     * Add-to-end-single: the last call is replayed whenever a view attaches.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setAppVersion(version: String)

    /**
     * The flag is passed as given and replayed with its last value.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setEnableButton(isDisabled: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setTipsEnabled(enabled: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setGroupCodeButton(isGroupCodeAdded: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setFingerprintButton(show: Boolean, enabled: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setPinButtons(isPinAdded: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setEmail(isAdded: Boolean, email: String?)

    /**
     * The methods from here on are one-shot: queued while no view is attached, then dropped after
     * delivery.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showGroupCodeDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDeleteDataDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showEnableFingerprintDialog()

    /**
     * This call sets state but is marked one-shot, so it is not restored when the view is
     * recreated.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setFingerprintChecked(isFingerprintChecked: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSetEmailDialog(dialogType: SetEmailDialogType)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAuthenticationDialog(dialogType: AuthenticationDialogType)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showReportDialog()

    /**
     * Message and data may be null; implementations must handle both.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorDialog(
            dialogId: String,
            message: String?,
            data: Bundle?
    )

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showChangeAppModeDialog(
            blockingType: BlockingType,
            blockingObject: BlockingObject
    )

    /**
     * Receives the analytics instance once; it is not replayed.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setAnalyticsCurrentScreen(analytics: FirebaseAnalytics)

    /**
     * Takes the concrete java.util.ArrayList type, not a Kotlin List.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSelectLanguageDialog(languages: java.util.ArrayList<String>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun changeAppLanguage()

    /**
     * One-shot, so a recreated view does not get the last progress state back.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showFullScreenProgress(show: Boolean)
}
