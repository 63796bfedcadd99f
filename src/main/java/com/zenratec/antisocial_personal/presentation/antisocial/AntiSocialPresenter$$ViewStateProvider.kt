/*
 * Gives Moxy a plain MvpView$$State for AntiSocialPresenter, so its view needs no custom commands.
 */
package com.zenratec.antisocial_personal.presentation.antisocial

import moxy.MvpView
import moxy.`MvpView$$State`
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AntiSocialPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `MvpView$$State`()
}
