/*
 * Lets Moxy create and inject the presenter of SetEmailDialog. getPresenterFields hands Moxy a
 * list with one presenterBinder. When Moxy needs a presenter, presenterBinder.providePresenter
 * asks the dialog to build one, and bind then stores the presenter in the dialog's presenter
 * field.
 */
package com.zenratec.antisocial_personal.ui.settings.dialogs

import moxy.presenter.PresenterField
import moxy.MvpPresenter
import moxy.PresenterBinder
import com.zenratec.antisocial_personal.presentation.settings.dialogs.SetEmailPresenter

class `SetEmailDialog$$PresentersBinder` : PresenterBinder<SetEmailDialog>() {

    override fun getPresenterFields(): List<PresenterField<SetEmailDialog>> {
        // The capacity of 1 matches the one presenter field added below.
        val presenterFields = ArrayList<PresenterField<SetEmailDialog>>(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    /**
     * The presenter is local to the dialog, and creating it is delegated to
     * SetEmailDialog.providePresenter.
     */
    inner class presenterBinder : PresenterField<SetEmailDialog>("presenter", null, SetEmailPresenter::class.java) {

        override fun bind(`object`: SetEmailDialog, presenter: MvpPresenter<*>) {
            // The hard cast fails if Moxy hands over anything other than a SetEmailPresenter.
            `object`.presenter = presenter as SetEmailPresenter
        }

        override fun providePresenter(`object`: SetEmailDialog): MvpPresenter<*> {
            return `object`.providePresenter()
        }
    }
}
