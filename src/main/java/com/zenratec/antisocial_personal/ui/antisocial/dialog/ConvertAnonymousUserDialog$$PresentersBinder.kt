/*
 * Tells Moxy that ConvertAnonymousUserDialog has one presenter field, named "presenter". The
 * instance comes from the dialog's providePresenter, and bind stores it in the field.
 */
package com.zenratec.antisocial_personal.ui.antisocial.dialog

import com.zenratec.antisocial_personal.presentation.global.dialogs.ConvertAnonymousUserPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ConvertAnonymousUserDialog$$PresentersBinder` : PresenterBinder<ConvertAnonymousUserDialog>() {

    override fun getPresenterFields(): List<PresenterField<in ConvertAnonymousUserDialog>> {
        // Capacity 1 matches the single presenter field.
        val presenters = ArrayList<PresenterField<in ConvertAnonymousUserDialog>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * Binds the field named "presenter"; the instance comes from the dialog's providePresenter.
     */
    inner class presenterBinder : PresenterField<ConvertAnonymousUserDialog>("presenter", null, ConvertAnonymousUserPresenter::class.java) {

        override fun bind(target: ConvertAnonymousUserDialog, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter is typed to return
            // ConvertAnonymousUserPresenter.
            target.presenter = presenter as ConvertAnonymousUserPresenter
        }

        override fun providePresenter(delegate: ConvertAnonymousUserDialog): MvpPresenter<*> {
            return delegate.providePresenter()
        }
    }
}
