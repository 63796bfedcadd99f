/*
 * Tells Moxy that MainTabsFragment has one presenter field, named "presenter". Moxy creates the
 * instance through the fragment's providePresenter, which reads its scope, then bind stores it in
 * that field.
 */
package com.zenratec.antisocial_personal.ui.antisocial

import com.zenratec.antisocial_personal.presentation.antisocial.tabs.MainTabsPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `MainTabsFragment$$PresentersBinder` : PresenterBinder<MainTabsFragment>() {

    override fun getPresenterFields(): List<PresenterField<in MainTabsFragment>> {
        // Capacity 1 matches the single presenter field.
        val presenters = ArrayList<PresenterField<in MainTabsFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * Binds the field named "presenter"; the instance comes from the fragment's providePresenter.
     */
    inner class presenterBinder : PresenterField<MainTabsFragment>("presenter", null, MainTabsPresenter::class.java) {

        override fun bind(target: MainTabsFragment, presenter: MvpPresenter<*>) {
            // The cast holds because the instance came from providePresenter, typed
            // MainTabsPresenter.
            target.presenter = presenter as MainTabsPresenter
        }

        override fun providePresenter(delegate: MainTabsFragment): MvpPresenter<*> {
            return delegate.providePresenter()
        }
    }
}
