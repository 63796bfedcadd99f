/*
 * Supplies the Moxy view state for SchedulerBlockingPresenter, creating a new
 * SchedulerBlockingView$$State each time it is asked.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs.blocking.schedule

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SchedulerBlockingPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `SchedulerBlockingView$$State`()
}
