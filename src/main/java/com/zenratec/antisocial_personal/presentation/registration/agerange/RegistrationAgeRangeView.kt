package com.zenratec.antisocial_personal.presentation.auth.agerange

import com.a.a.i

interface AuthAgeRangeView : i {

    fun setAgeButtons(isMale: Boolean)

    /**
     * oldIndex is null when no range was chosen earlier.
     */
    fun selectButton(newIndex: Int, oldIndex: Int?)

    fun setNextEnabled(isEnabled: Boolean)
}
