/*
 * Tells Moxy that AntiSocialFragment has one presenter field, named "presenter". Moxy asks
 * providePresenter for an instance, which the fragment takes from its own scope, then passes it to
 * bind to set the field.
 */
package com.zenratec.antisocial_personal.ui.antisocial

import com.zenratec.antisocial_personal.presentation.antisocial.AntiSocialPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `AntiSocialFragment$$PresentersBinder` : PresenterBinder<AntiSocialFragment>() {

    override fun getPresenterFields(): List<PresenterField<in AntiSocialFragment>> {
        // Capacity 1 matches the single presenter field.
        val presenters = ArrayList<PresenterField<in AntiSocialFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * Binds the field named "presenter"; the instance comes from the fragment's providePresenter.
     */
    inner class presenterBinder : PresenterField<AntiSocialFragment>("presenter", null, AntiSocialPresenter::class.java) {

        override fun bind(target: AntiSocialFragment, presenter: MvpPresenter<*>) {
            // The cast holds because the instance was made by providePresenter, which is typed to
            // return AntiSocialPresenter.
            target.presenter = presenter as AntiSocialPresenter
        }

        override fun providePresenter(delegate: AntiSocialFragment): MvpPresenter<*> {
            return delegate.providePresenter()
        }
    }
}
