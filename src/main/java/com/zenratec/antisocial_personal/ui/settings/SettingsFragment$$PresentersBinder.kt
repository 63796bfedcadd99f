package com.zenratec.antisocial_personal.ui.settings

import com.a.a.a.a_2
import com.a.a.a.b_2
import com.a.a.g_2
import com.a.a.j
import com.zenratec.antisocial_personal.presentation.settings.SettingsPresenter

import java.util.ArrayList

// The class name is looked up by the presenter library, so it keeps the generated form
class `SettingsFragment$$PresentersBinder` : j<SettingsFragment>() {

    /**
     * There is a single presenter field, so the list holds one binder.
     */
    override fun getPresenterFields(): MutableList<a_2<SettingsFragment>> {
        val presenterBinders = ArrayList<a_2<SettingsFragment>>(1)
        presenterBinders.add(presenterBinder())
        return presenterBinders
    }

    /**
     * The presenter comes from providePresenter; bind casts it to SettingsPresenter and throws
     * ClassCastException for any other type.
     */
    inner class presenterBinder :
        a_2<SettingsFragment>("presenter", b_2.LOCAL, null, SettingsPresenter::class.java) {
        override fun providePresenter(delegateProvider: SettingsFragment): g_2<*> = delegateProvider.providePresenter()

        override fun bind(delegateProvider: SettingsFragment, presenter: g_2<*>) {
            delegateProvider.presenter = presenter as SettingsPresenter
        }
    }
}
