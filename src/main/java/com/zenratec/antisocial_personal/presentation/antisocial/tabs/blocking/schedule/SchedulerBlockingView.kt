/*
 * Declares the calls the scheduler-blocking presenter makes on its screen. The interface-level
 * AddToEndSingleStrategy is the default, but every method except showSaveButton overrides it with
 * OneExecutionStateStrategy.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs.blocking.schedule

import com.zenratec.antisocial_personal.entities.BlockingObject
import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.entities.SchedulerBlocking

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface SchedulerBlockingView : MvpView {

    /**
     * Uses the interface default, so its latest value is restored whenever a view attaches.
     */
    fun showSaveButton(show: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setSchedulerData(blocking: SchedulerBlocking)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSelectDayDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun selectAllDays(selectAll: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showEditView(show: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showChangeAppModeDialog(blockingType: BlockingType, blockingObject: BlockingObject)
}
