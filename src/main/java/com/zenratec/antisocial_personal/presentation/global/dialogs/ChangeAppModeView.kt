/*
 * Defines the view side of the blocking-mode dialog. The texts and the close request persist for
 * reattached views, while progress and error dialogs, marked OneExecutionStateStrategy, are
 * delivered once; data carries the operation tag the presenter set.
 */
package com.zenratec.antisocial_personal.presentation.global.dialogs

import android.os.Bundle
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ChangeAppModeView : MvpView {

    fun setInitInfo(title: String, description: String, cancel: String, submit: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showFullScreenProgress(show: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorDialog(dialogId: String, message: String?, data: Bundle?)

    fun closeDialog()
}
