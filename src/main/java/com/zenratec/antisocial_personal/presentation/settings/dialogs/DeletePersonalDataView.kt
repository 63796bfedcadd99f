/*
 * Declares the commands that DeletePersonalDataPresenter sends to its dialog. By default each is
 * kept as the latest of its kind and replayed, but progress and errors run once.
 */
package com.zenratec.antisocial_personal.presentation.settings.dialogs

import android.os.Bundle
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface DeletePersonalDataView : MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showFullScreenProgress(show: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorDialog(errorId: String, errorMessage: String?, data: Bundle?)

    fun closeDialog()
}
