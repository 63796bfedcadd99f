/*
 * Registration step where the user picks a gender. onViewCreated caches the views and wires the
 * clicks. Male and female taps, back and next only report to the presenter, which owns the choice.
 * The presenter answers through setGender, which highlights one side, and setNextEnabled, which
 * turns the next button on or off. The presenter comes from the fragment's scope, so the chosen
 * gender belongs to the flow's wizard.
 */
package com.zenratec.antisocial_personal.ui.registration

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.deprecated.ui.view.CustomTypefaceTextView
import com.zenratec.antisocial_personal.entities.Gender
import com.zenratec.antisocial_personal.presentation.registration.choosegender.RegistrationChooseGenderPresenter
import com.zenratec.antisocial_personal.presentation.registration.choosegender.RegistrationChooseGenderView
import com.zenratec.antisocial_personal.ui.global.BaseFragment
import com.zenratec.antisocial_personal.ui.global.FragmentBackButtonListener

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class RegistrationChooseGenderFragment : BaseFragment(), RegistrationChooseGenderView, FragmentBackButtonListener {

    /**
     * These views are set in onViewCreated. The view methods below must not run before it, or the
     * lateinit read throws.
     */
    private lateinit var rlMaleContainer: RelativeLayout
    private lateinit var ivMaleIcon: ImageView
    private lateinit var tvMaleTitle: TextView
    private lateinit var rlFemaleContainer: RelativeLayout
    private lateinit var ivFemaleIcon: ImageView
    private lateinit var tvFemaleTitle: TextView
    private lateinit var llBackContainer: View
    private lateinit var cttvNext: CustomTypefaceTextView

    /**
     * Assigned by the generated binder with the instance providePresenter returns.
     */
    @InjectPresenter
    lateinit var presenter: RegistrationChooseGenderPresenter

    override val layoutRes: Int
        get() = R.layout.fragment_auth_choose_gender

    /**
     * This comes from the fragment's scope under the registration flow, so it shares the flow's
     * wizard state.
     */
    @ProvidePresenter
    fun providePresenter(): RegistrationChooseGenderPresenter = scope
            .getInstance(RegistrationChooseGenderPresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.let {
            rlMaleContainer = it.findViewById(R.id.rl_auth_choose_gender_male_container)
            ivMaleIcon = it.findViewById(R.id.iv_auth_choose_gender_male_icon)
            tvMaleTitle = it.findViewById(R.id.tv_auth_choose_gender_male_title)
            rlFemaleContainer = it.findViewById(R.id.rl_auth_choose_gender_female_container)
            ivFemaleIcon = it.findViewById(R.id.iv_auth_choose_gender_female_icon)
            tvFemaleTitle = it.findViewById(R.id.tv_auth_choose_gender_female_title)
            llBackContainer = it.findViewById(R.id.ll_auth_choose_gender_back_container)
            cttvNext = it.findViewById(R.id.cttv_auth_choose_gender_next)

            // Clicks only notify the presenter. Highlighting changes when the presenter calls
            // setGender back.
            rlMaleContainer.setOnClickListener {
                presenter.onGenderSelected(Gender.MALE)
            }
            rlFemaleContainer.setOnClickListener {
                presenter.onGenderSelected(Gender.FEMALE)
            }
            llBackContainer.setOnClickListener {
                presenter.onBackPressed()
            }
            cttvNext.setOnClickListener {
                presenter.onNextPressed()
            }
        }
    }

    /**
     * The presenter controls this, so next stays off until it allows a step forward.
     */
    override fun setNextEnabled(enabled: Boolean) {
        cttvNext.isEnabled = enabled
    }

    override fun setGender(gender: Gender) {
        // Any gender other than MALE highlights the female side, so exactly one side is always
        // activated after this call.
        val isMale = gender === Gender.MALE

        // The container, icon and title of a side always share one activated state.
        rlMaleContainer.isActivated = isMale
        ivMaleIcon.isActivated = isMale
        tvMaleTitle.isActivated = isMale

        rlFemaleContainer.isActivated = !isMale
        ivFemaleIcon.isActivated = !isMale
        tvFemaleTitle.isActivated = !isMale
    }

    /**
     * The system back button and the in-layout back container both lead to the same presenter
     * call.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

}
