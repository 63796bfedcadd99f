/*
 * Declares the view contract for the timer blocking tab; the presenter drives it and the generated
 * state class implements it. The interface-level AddToEndSingleStrategy applies only to
 * showEditView, the one method without its own annotation, and every other method is a one-shot
 * call under OneExecutionStateStrategy.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs.blocking.timer

import android.os.Bundle
import com.zenratec.antisocial_personal.entities.BlockingObject
import com.zenratec.antisocial_personal.entities.BlockingType
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.terrakok.cicerone.android.support.SupportAppScreen

@StateStrategyType(AddToEndSingleStrategy::class)
interface TimerBlockingView : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showChangeAppModeDialog(blockingType: BlockingType, blockingObject: BlockingObject)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun selectTab(tab: SupportAppScreen)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorDialog(id: String, message: String?, data: Bundle)

    fun showEditView(show: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setTimerData(timer: Long)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSelectTimeDialog()

}
