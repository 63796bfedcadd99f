/*
 * Declares the screen calls a limit-blocking presenter can make, each with its Moxy strategy.
 * Header, limit data, edit view and progress describe lasting screen state and use
 * AddToEndSingleStrategy, so the latest value of each is restored when a view reattaches. The
 * three dialog calls use OneExecutionStateStrategy, so each dialog is shown once.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs.blocking.limit

import android.os.Bundle

import com.zenratec.antisocial_personal.entities.BlockingObject
import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.entities.UsedLimitStatistic

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface LimitBlockingView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showHeader(showHeader: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setLimitData(data: UsedLimitStatistic)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showChangeAppModeDialog(blockingType: BlockingType, blockingObject: BlockingObject)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSelectTimeDialog()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showEditView(show: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(show: Boolean)

    /**
     * A null message or Bundle is allowed and reaches the view as null.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorDialog(dialogId: String, message: String?, data: Bundle?)
}
