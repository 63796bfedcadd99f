/*
 * Declares the calls a presenter makes on a black list tab view and how each is kept for replay.
 * The interface-level AddToEndSingleStrategy covers mode, apps and refreshing, so only the latest
 * call of each is replayed. The two methods annotated with OneExecutionStateStrategy override that
 * default and are delivered once.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs.blacklist

import android.os.Bundle
import androidx.paging.PagedList
import com.zenratec.antisocial_personal.entities.App
import com.zenratec.antisocial_personal.ui.antisocial.tabs.blacklist.BlackListTabMode

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * One list of the black list tab: blocked, available or searched apps.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface BlackListTabView : MvpView {

    fun showModeInfo(mode: BlackListTabMode)

    fun setApps(apps: PagedList<App>)

    fun setRefreshing(refreshing: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorDialog(dialogId: String, message: String?, data: Bundle?)
}
