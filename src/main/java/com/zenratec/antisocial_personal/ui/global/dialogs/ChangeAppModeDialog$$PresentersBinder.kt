package com.zenratec.antisocial_personal.ui.global.dialogs

import com.a.a.a.a_2
import com.a.a.a.b_2
import com.a.a.g_2
import com.a.a.j
import com.zenratec.antisocial_personal.presentation.global.dialogs.ChangeAppModePresenter

class `ChangeAppModeDialog$$PresentersBinder` : j<ChangeAppModeDialog>() {

    override fun getPresenterFields(): List<a_2<ChangeAppModeDialog>> {
        // Capacity 1 matches the single presenter field.
        val presenters = ArrayList<a_2<ChangeAppModeDialog>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : a_2<ChangeAppModeDialog>("presenter", b_2.LOCAL, null, ChangeAppModePresenter::class.java) {

        override fun bind(target: ChangeAppModeDialog, presenter: g_2<*>) {
            // The cast throws ClassCastException if the supplied presenter is of another type.
            target.presenter = presenter as ChangeAppModePresenter
        }

        override fun providePresenter(delegate: ChangeAppModeDialog): g_2<*> {
            // Creation goes through the dialog, which reads the type from its arguments.
            return delegate.providePresenter()
        }
    }
}
