/*
 * Tells Moxy that BlackListFragmentContainer has one presenter field, named "presenter". The
 * instance is created by the container's providePresenter, and bind assigns it.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.blacklist

import com.zenratec.antisocial_personal.presentation.antisocial.tabs.blacklist.BlackListPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `BlackListFragmentContainer$$PresentersBinder` : PresenterBinder<BlackListFragmentContainer>() {

    override fun getPresenterFields(): List<PresenterField<in BlackListFragmentContainer>> =
        listOf(presenterBinder())

    /**
     * Field named "presenter". Its instance is created by the container's providePresenter.
     */
    inner class presenterBinder : PresenterField<BlackListFragmentContainer>("presenter", null, BlackListPresenter::class.java) {

        override fun bind(target: BlackListFragmentContainer, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter returns BlackListPresenter.
            target.presenter = presenter as BlackListPresenter
        }

        override fun providePresenter(delegate: BlackListFragmentContainer): MvpPresenter<*> =
            delegate.providePresenter()
    }
}
