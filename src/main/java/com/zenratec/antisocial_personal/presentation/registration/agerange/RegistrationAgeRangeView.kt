/*
 * Age-range registration screen contract: gender-dependent buttons, selection changes and the Next
 * button's state.
 */
package com.zenratec.antisocial_personal.presentation.registration.agerange

import moxy.MvpView

interface RegistrationAgeRangeView : MvpView {

    fun setAgeButtons(isMale: Boolean)

    fun selectButton(newIndex: Int, oldIndex: Int?)

    fun setNextEnabled(isEnabled: Boolean)
}
