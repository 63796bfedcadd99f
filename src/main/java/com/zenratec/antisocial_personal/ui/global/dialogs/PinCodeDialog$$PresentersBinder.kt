/*
 * Lets Moxy create and attach the one presenter of PinCodeDialog. The field named "presenter" has
 * the dialog build an AuthenticationPresenter, and bind stores it in the dialog's presenter
 * property.
 */
package com.zenratec.antisocial_personal.ui.global.dialogs

import com.zenratec.antisocial_personal.presentation.global.dialogs.AuthenticationPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `PinCodeDialog$$PresentersBinder` : PresenterBinder<PinCodeDialog>() {

    override fun getPresenterFields(): List<PresenterField<in PinCodeDialog>> {
        val presenters = ArrayList<PresenterField<in PinCodeDialog>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<PinCodeDialog>("presenter", null, AuthenticationPresenter::class.java) {

        override fun bind(target: PinCodeDialog, presenter: MvpPresenter<*>) {
            target.presenter = presenter as AuthenticationPresenter
        }

        override fun providePresenter(delegate: PinCodeDialog): MvpPresenter<*> {
            // The dialog builds the presenter in its own Toothpick scope, bound to the type read
            // from its arguments.
            return delegate.providePresenter()
        }
    }
}
