/*
 * Gender-step view: toggles the next button and shows the selected gender.
 */
package com.zenratec.antisocial_personal.presentation.registration.choosegender

import moxy.MvpView
import com.zenratec.antisocial_personal.entities.Gender

interface RegistrationChooseGenderView : MvpView {
    fun setNextEnabled(enabled: Boolean)

    fun setGender(gender: Gender)
}
