/*
 * Passes a tap on an age-range cell to the fragment's presenter as that cell's index in
 * ageRangeCells, or -1 if the cell is not in the list.
 */
package com.zenratec.antisocial_personal.ui.registration

import android.view.View
import android.widget.TextView

class AgeButtonClickListener(
    private val button: TextView,
    private val fragment: RegistrationAgeRangeFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.presenter.onAgeRangeSelected(fragment.ageRangeCells.indexOf(button))
    }

}
