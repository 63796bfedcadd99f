package com.zenratec.antisocial_personal.ui.antisocial.tabs.home

import com.zenratec.antisocial_personal.presentation.antisocial.tabs.home.HomePresenter

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Moxy finds this class by the fragment's name plus "$$PresentersBinder" and binds the presenter
 * field through it.
 */
class `HomeFragment$$PresentersBinder` : PresenterBinder<HomeFragment>() {

    override fun getPresenterFields(): List<PresenterField<in HomeFragment>> = listOf(presenterBinder())

    inner class presenterBinder : PresenterField<HomeFragment>("presenter", null, HomePresenter::class.java) {

        override fun bind(target: HomeFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as HomePresenter
        }

        override fun providePresenter(delegate: HomeFragment): MvpPresenter<*> = delegate.providePresenter()
    }
}
