/*
 * Declares the commands the report presenter sends to its dialog. By default, Moxy keeps the last
 * call of each command and replays it when a view reattaches. Messages, error dialogs, field
 * errors and progress are one-shot and are not replayed, while closeDialog keeps the replayed
 * default.
 */
package com.zenratec.antisocial_personal.presentation.settings.dialogs

import android.os.Bundle
import com.zenratec.antisocial_personal.entities.ReportAnswer
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ReportView : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorDialog(id: String, message: String?, data: Bundle?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrors(name: String?, email: String?, feedback: String?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showFullScreenProgress(show: Boolean)

    fun closeDialog(report: ReportAnswer?)

}
