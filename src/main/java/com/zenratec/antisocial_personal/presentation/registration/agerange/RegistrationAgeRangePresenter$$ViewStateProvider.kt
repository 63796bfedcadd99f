/*
 * Connects RegistrationAgeRangePresenter to its Moxy view state, which records setAgeButtons,
 * selectButton and setNextEnabled calls as commands.
 */
package com.zenratec.antisocial_personal.presentation.registration.agerange

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Each call supplies a new RegistrationAgeRangeView$$State.
 */
class `RegistrationAgeRangePresenter$$ViewStateProvider` : ViewStateProvider() {

    public override fun getViewState(): MvpViewState<out MvpView> = `RegistrationAgeRangeView$$State`()
}
