/*
 * Shows the registration age-range step and forwards clicks to RegistrationAgeRangePresenter.
 * onViewCreated collects the grid's cells, plus the separate 76-and-more cell, into ageRangeCells.
 * The index order of that list is the position the presenter passes to selectButton. setAgeButtons
 * resets every cell, sets its gender look and attaches a click listener, and selectButton moves
 * the activated state. The presenter also drives the Next button's enabled state and back presses.
 */
package com.zenratec.antisocial_personal.ui.registration

import android.os.Bundle
import android.view.View
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.deprecated.ui.view.CustomTypefaceTextView
import com.zenratec.antisocial_personal.presentation.registration.agerange.RegistrationAgeRangePresenter
import com.zenratec.antisocial_personal.presentation.registration.agerange.RegistrationAgeRangeView
import com.zenratec.antisocial_personal.ui.global.BaseFragment
import com.zenratec.antisocial_personal.ui.global.FragmentBackButtonListener

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class RegistrationAgeRangeFragment : BaseFragment(), RegistrationAgeRangeView, FragmentBackButtonListener {

    private lateinit var llBackContainer: LinearLayout
    private lateinit var cttvNext: CustomTypefaceTextView
    private lateinit var glAgeRanges: GridLayout
    private lateinit var gtv76AndMore: GenderTextView
    /**
     * Grid children come first in layout order and the 76-and-more cell comes last, so with n grid
     * children that cell sits at index n.
     */
    val ageRangeCells = mutableListOf<TextView>()

    @InjectPresenter
    lateinit var presenter: RegistrationAgeRangePresenter

    override val layoutRes: Int
        get() = R.layout.fragment_auth_age_range

    /**
     * The presenter comes from the fragment's scope under the registration flow, which holds the
     * flow's wizard.
     */
    @ProvidePresenter
    fun providePresenter(): RegistrationAgeRangePresenter = scope
            .getInstance(RegistrationAgeRangePresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.let {
            llBackContainer = it.findViewById(R.id.ll_auth_age_range_back_container)
            cttvNext = it.findViewById(R.id.cttv_auth_age_range_next)
            glAgeRanges = it.findViewById(R.id.gl_auth_age_range_age_ranges)
            gtv76AndMore = it.findViewById(R.id.gtv_auth_age_range_76_and_more)

            llBackContainer.setOnClickListener {
                presenter.onBackPressed()
            }
            cttvNext.setOnClickListener {
                presenter.onNextPressed()
            }

            // The list is cleared so that a recreated view does not add its cells after the old
            // ones, which would leave the indices pointing at detached views.
            ageRangeCells.clear()

            for (i in 0 until glAgeRanges.childCount) {
                // Every grid child must be a GenderTextView, or the cast throws.
                ageRangeCells.add(glAgeRanges.getChildAt(i) as GenderTextView)
            }

            ageRangeCells.add(gtv76AndMore)
        }
    }

    override fun setAgeButtons(isMale: Boolean) {
        ageRangeCells.forEach { cell ->
            cell.isActivated = false

            (cell as GenderTextView).isMale = isMale
            cell.setOnClickListener(AgeButtonClickListener(cell, this))
        }
    }

    override fun selectButton(newSelectedPosition: Int, oldSelectedPosition: Int?) {
        oldSelectedPosition?.let {
            ageRangeCells[it].isActivated = false
        }
        // Positions index ageRangeCells, and a position outside its range throws. A null old
        // position, as on the first pick, only activates the new cell.
        ageRangeCells[newSelectedPosition].isActivated = true
    }

    override fun setNextEnabled(enabled: Boolean) {
        cttvNext.isEnabled = enabled
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

}
