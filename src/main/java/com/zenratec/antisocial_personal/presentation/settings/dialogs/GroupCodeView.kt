/*
 * Declares what GroupCodePresenter can ask of its dialog. Unannotated methods inherit
 * AddToEndSingleStrategy from the interface, while progress and error dialogs are marked to run
 * once.
 */
package com.zenratec.antisocial_personal.presentation.settings.dialogs

import android.os.Bundle
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface GroupCodeView : MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showFullScreenProgress(show: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorDialog(errorId: String, errorMessage: String?, data: Bundle?)

    fun setGroupCode(groupCode: String?)

    fun setError(error: String)

    /**
     * The presenter passes true after a successful send or clear and false on cancel.
     */
    fun closeDialog(refresh: Boolean)
}
