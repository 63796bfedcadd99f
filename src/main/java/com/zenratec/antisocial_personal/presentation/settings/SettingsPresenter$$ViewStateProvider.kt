/*
 * Supplies Moxy with a new SettingsView$$State whenever it asks this provider for the settings
 * view state.
 */
package com.zenratec.antisocial_personal.presentation.settings

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SettingsView$$State`()
    }
}
