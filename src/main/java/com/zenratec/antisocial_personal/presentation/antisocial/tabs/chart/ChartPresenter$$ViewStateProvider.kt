/*
 * Supplies Moxy with a new ChartView$$State each time a ChartPresenter needs a view state to queue
 * its view commands.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs.chart

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ChartPresenter$$ViewStateProvider` : ViewStateProvider() {

	override fun getViewState(): MvpViewState<out MvpView> = `ChartView$$State`()

}
