/*
 * Declares the calls an authentication dialog presenter makes on its view. The interface-level
 * AddToEndSingleStrategy keeps the latest of each call for reattached views, while methods marked
 * OneExecutionStateStrategy are delivered only once.
 */
package com.zenratec.antisocial_personal.presentation.global.dialogs

import com.zenratec.antisocial_personal.ui.global.dialogs.AuthenticationDialogType
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface AuthenticationView : MvpView {

    /**
     * This is transient output: it is shown once and not restored on reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showFullScreenProgress(show: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorDialog(dialogId: String, message: String?)

    fun clearPinCodeField()

    fun onAuthenticationCancel()

    fun onAuthenticationSubmit(type: AuthenticationDialogType)

    fun showForgetButton(show: Boolean)

    fun startAuthentication()

    fun setTitle(title: String)
}
