/*
 * Gives Moxy a PrefetchView$$State, which queues and replays PrefetchView commands for
 * PrefetchPresenter.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.prefetch

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PrefetchPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `PrefetchView$$State`()
}
