/*
 * Lists the calls a presenter makes on this view and how Moxy keeps each one for replay. The
 * class-level AddToEndSingleStrategy applies to selectTab, setSearchState and showDisable, so a
 * newly attached view receives only their latest values. The four methods marked
 * OneExecutionStateStrategy are delivered a single time.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs.blacklist

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenratec.antisocial_personal.entities.BlockingObject
import com.zenratec.antisocial_personal.entities.BlockingType

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The black list tab: the blocked and available lists, the search list while searching, and the
 * overlay shown while protection is disabled.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface BlackListView : MvpView {

    fun selectTab(tabKey: String)

    fun setSearchState(searching: Boolean)

    fun showDisable(disable: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorDialog(dialogId: String, message: String?, data: Bundle?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showChangeAppModeDialog(blockingMode: BlockingType, blockingObject: BlockingObject)

    /**
     * Because this call is one-shot, recreating the view does not repeat it unless the presenter
     * makes the call again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setAnalyticsCurrentScreen(firebaseAnalytics: FirebaseAnalytics)
}
