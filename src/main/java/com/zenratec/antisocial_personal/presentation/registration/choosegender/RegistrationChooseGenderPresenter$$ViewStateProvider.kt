/*
 * Gives the moxy library a new RegistrationChooseGenderView$$State as the view state on each
 * getViewState call.
 */
package com.zenratec.antisocial_personal.presentation.registration.choosegender

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RegistrationChooseGenderPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `RegistrationChooseGenderView$$State`()
}
