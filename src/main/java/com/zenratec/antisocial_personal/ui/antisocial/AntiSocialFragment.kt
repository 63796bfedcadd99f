package com.zenratec.antisocial_personal.ui.antisocial

import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.presentation.antisocial.AntiSocialPresenter
import com.zenratec.antisocial_personal.ui.global.BaseFragment
import moxy.MvpView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

/**
 * First screen of the main flow: its presenter replaces it with the prefetch screen, so it shows
 * the same loading layout.
 */
class AntiSocialFragment : BaseFragment(), MvpView {

    override val layoutRes = R.layout.fragment_loading_app

    @InjectPresenter
    lateinit var presenter: AntiSocialPresenter

    @ProvidePresenter
    fun providePresenter(): AntiSocialPresenter = scope.getInstance(AntiSocialPresenter::class.java)
}
