/*
 * Declares the calls a presenter makes on the email dialog and how Moxy queues them. The
 * interface-level AddToEndSingleStrategy covers setInitInfo, setError and closeDialog, while the
 * two methods annotated OneExecutionStateStrategy override it.
 */
package com.zenratec.antisocial_personal.presentation.settings.dialogs

import android.os.Bundle
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface SetEmailView : MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showFullScreenProgress(show: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorDialog(dialogId: String, message: String?, data: Bundle?)

    fun setInitInfo(title: String, description: String, hint: String)

    fun setError(error: String)

    fun closeDialog(isSubmitted: Boolean)
}
