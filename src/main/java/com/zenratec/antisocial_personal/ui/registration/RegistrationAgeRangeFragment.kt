package com.zenratec.antisocial_personal.ui.auth

import android.os.Bundle
import android.view.View
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.deprecated.ui.view.CustomTypefaceTextView
import com.zenratec.antisocial_personal.presentation.auth.agerange.AuthAgeRangePresenter
import com.zenratec.antisocial_personal.presentation.auth.agerange.AuthAgeRangeView
import com.zenratec.antisocial_personal.ui.global.BaseFragment
import com.zenratec.antisocial_personal.ui.global.FragmentBackButtonListener

import toothpick.Toothpick

class AuthAgeRangeFragment : BaseFragment(), AuthAgeRangeView, FragmentBackButtonListener {

    private lateinit var llBackContainer: LinearLayout
    private lateinit var cttvNext: CustomTypefaceTextView
    private lateinit var glAgeRanges: GridLayout
    private lateinit var rl76AndMore: RelativeLayout
    private lateinit var gtv76AndMore: GenderTextView
    /**
     * A cell's index here is the position reported to the presenter. The grid children come in
     * layout order, with the 76-and-more cell appended last.
     */
    private val ageRangeCells = mutableListOf<Pair<RelativeLayout, GenderTextView>>()

    @InjectPresenter
    lateinit var presenter: AuthAgeRangePresenter

    override val layoutRes: Int
        get() = R.layout.fragment_auth_age_range

    /**
     * The presenter comes from "auth scope", which the activity opens and configures before
     * fragments are created.
     */
    @ProvidePresenter
    fun providePresenter(): AuthAgeRangePresenter = Toothpick
            .openScope("auth scope")
            .getInstance(AuthAgeRangePresenter::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so members are ready when base setup runs.
        Toothpick.inject(this, Toothpick.openScope("auth scope"))
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.let {
            llBackContainer = it.findViewById(R.id.ll_auth_age_range_back_container)
            cttvNext = it.findViewById(R.id.cttv_auth_age_range_next)
            glAgeRanges = it.findViewById(R.id.gl_auth_age_range_age_ranges)
            rl76AndMore = it.findViewById(R.id.rl_auth_age_range_76_and_more)
            gtv76AndMore = it.findViewById(R.id.gtv_auth_age_range_76_and_more)

            llBackContainer.setOnClickListener {
                presenter.onBackPressed()
            }
            cttvNext.setOnClickListener {
                presenter.onNextPressed()
            }

            // onViewCreated can run again for a new view. Without clearing, cells would be added
            // twice and lose the link to the new views.
            ageRangeCells.clear()

            for (i in 0 until glAgeRanges.childCount) {
                // Every grid child must be a RelativeLayout whose first child is a GenderTextView,
                // or the casts throw.
                with(glAgeRanges.getChildAt(i) as RelativeLayout) {
                    ageRangeCells.add(Pair(this, this.getChildAt(0) as GenderTextView))
                }
            }

            // The extra cell's index equals the grid child count. For example, with 6 grid cells
            // it is 6.
            ageRangeCells.add(Pair(rl76AndMore, gtv76AndMore))
        }
    }

    /**
     * This clears any selection, styles every label by gender and rebinds the clicks, so the
     * presenter must reselect afterwards.
     */
    override fun setAgeButtons(isMale: Boolean) {
        ageRangeCells.forEach { pair ->
            pair.first.isActivated = false
            pair.second.isActivated = false

            pair.second.setMale(isMale)
            pair.first.setOnClickListener {
                presenter.onAgeRangeSelected(ageRangeCells.indexOf(pair))
            }
        }
    }

    /**
     * A null old position means nothing was selected. Both positions must be valid indices into
     * ageRangeCells.
     */
    override fun selectButton(newSelectedPosition: Int, oldSelectedPosition: Int?) {
        oldSelectedPosition?.let {
            with(ageRangeCells[it]) {
                first.isActivated = false
                second.isActivated = false
            }
        }
        with(ageRangeCells[newSelectedPosition]) {
            this.first.isActivated = true
            this.second.isActivated = true
        }
    }

    override fun setNextEnabled(enabled: Boolean) {
        cttvNext.isEnabled = enabled
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

}
