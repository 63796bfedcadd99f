/*
 * Tells Moxy that BlackListTabFragment has one presenter field, named "presenter". The instance is
 * made by the fragment's providePresenter, and bind stores it.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.blacklist

import com.zenratec.antisocial_personal.presentation.antisocial.tabs.blacklist.BlackListTabPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `BlackListTabFragment$$PresentersBinder` : PresenterBinder<BlackListTabFragment>() {

    override fun getPresenterFields(): List<PresenterField<in BlackListTabFragment>> =
        listOf(presenterBinder())

    /**
     * Field named "presenter". Its instance comes from the fragment's providePresenter.
     */
    inner class presenterBinder : PresenterField<BlackListTabFragment>("presenter", null, BlackListTabPresenter::class.java) {

        override fun bind(target: BlackListTabFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter returns BlackListTabPresenter.
            target.presenter = presenter as BlackListTabPresenter
        }

        override fun providePresenter(delegate: BlackListTabFragment): MvpPresenter<*> =
            delegate.providePresenter()
    }
}
