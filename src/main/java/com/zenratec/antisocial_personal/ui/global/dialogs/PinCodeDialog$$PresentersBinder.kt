package com.zenratec.antisocial_personal.ui.global.dialogs

import com.a.a.a.a_2
import com.a.a.a.b_2
import com.a.a.g_2
import com.a.a.j
import com.zenratec.antisocial_personal.presentation.global.dialogs.PinCodePresenter

class `PinCodeDialog$$PresentersBinder` : j<PinCodeDialog>() {

    override fun getPresenterFields(): List<a_2<PinCodeDialog>> {
        val presenters = ArrayList<a_2<PinCodeDialog>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : a_2<PinCodeDialog>("presenter", b_2.LOCAL, null, PinCodePresenter::class.java) {

        override fun bind(target: PinCodeDialog, presenter: g_2<*>) {
            // The cast throws ClassCastException if the supplied presenter is of another type.
            target.presenter = presenter as PinCodePresenter
        }

        override fun providePresenter(delegate: PinCodeDialog): g_2<*> {
            // Creation goes through the dialog, which reads the type from its arguments.
            return delegate.providePresenter()
        }
    }
}
