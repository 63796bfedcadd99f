package com.zenratec.antisocial_personal.presentation.antisocial.tabs

import android.os.Bundle
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Interface to show data on main tabs screen.
 */
interface MainTabsView : MvpView {

    /**
     * Turn the search state on or off.
     *
     * @param searching is true while searching.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setSearchState(searching: Boolean)

    /**
     * Show message on display.
     *
     * @param message is text to display.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    /**
     * Show error dialog identified by [dialogId] with [message] and extra [data].
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorDialog(dialogId: String, message: String?, data: Bundle?)

    /**
     * Runs once and is not replayed to a view that attaches later, so recreating the screen does
     * not switch the tab again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun selectTab(screenKey: String)

    /**
     * One-shot like the dialogs, so the estimate dialog is not shown again after the view is
     * recreated.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showEstimateDialog()
}
