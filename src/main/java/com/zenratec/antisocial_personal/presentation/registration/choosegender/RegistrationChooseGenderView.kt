package com.zenratec.antisocial_personal.presentation.auth.choosegender

import com.a.a.i
import com.zenratec.antisocial_personal.entities.Gender

/**
 * setGender is only ever driven with a non-null gender.
 */
interface AuthChooseGenderView : i {
    fun setNextEnabled(enabled: Boolean)

    fun setGender(gender: Gender)
}
