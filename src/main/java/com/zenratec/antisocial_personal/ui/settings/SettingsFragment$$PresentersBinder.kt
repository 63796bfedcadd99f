/*
 * Connects SettingsFragment to its presenter for the presenter library. It reports a single
 * presenter field, gets the instance from the fragment's providePresenter and writes it into the
 * fragment's presenter property.
 */
package com.zenratec.antisocial_personal.ui.settings

import moxy.presenter.PresenterField
import moxy.MvpPresenter
import moxy.PresenterBinder
import com.zenratec.antisocial_personal.presentation.settings.SettingsPresenter

import java.util.ArrayList

// The class name is looked up by the presenter library, so it keeps the generated form
class `SettingsFragment$$PresentersBinder` : PresenterBinder<SettingsFragment>() {

    override fun getPresenterFields(): List<PresenterField<SettingsFragment>> {
        val presenterBinders = ArrayList<PresenterField<SettingsFragment>>(1)
        presenterBinders.add(presenterBinder())
        return presenterBinders
    }

    inner class presenterBinder :
        PresenterField<SettingsFragment>("presenter", null, SettingsPresenter::class.java) {
        override fun providePresenter(delegateProvider: SettingsFragment): MvpPresenter<*> = delegateProvider.providePresenter()

        override fun bind(delegateProvider: SettingsFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter returns a SettingsPresenter and the field is
            // declared for that class.
            delegateProvider.presenter = presenter as SettingsPresenter
        }
    }
}
