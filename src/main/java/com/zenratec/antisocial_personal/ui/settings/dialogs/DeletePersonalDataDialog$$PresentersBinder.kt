/*
 * Tells the Moxy presenter machinery how to fill DeletePersonalDataDialog's presenter field.
 * getPresenterFields returns a one-entry list. That entry is tagged "presenter" and has no
 * presenter id; it asks the dialog to build its presenter and then writes the result back into the
 * dialog's lateinit field.
 */
package com.zenratec.antisocial_personal.ui.settings.dialogs

import moxy.presenter.PresenterField
import moxy.MvpPresenter
import moxy.PresenterBinder
import com.zenratec.antisocial_personal.presentation.settings.dialogs.DeletePersonalDataPresenter

class `DeletePersonalDataDialog$$PresentersBinder` : PresenterBinder<DeletePersonalDataDialog>() {
    override fun getPresenterFields(): List<PresenterField<DeletePersonalDataDialog>> {
        val presenters = ArrayList<PresenterField<DeletePersonalDataDialog>>(1)

        presenters.add(presenterBinder())

        return presenters
    }

    inner class presenterBinder : PresenterField<DeletePersonalDataDialog>(
        "presenter", null, DeletePersonalDataPresenter::class.java
    ) {
        override fun bind(target: DeletePersonalDataDialog, presenter: MvpPresenter<*>) {
            // A presenter of any other type throws ClassCastException at this cast.
            target.presenter = presenter as DeletePersonalDataPresenter
        }

        override fun providePresenter(target: DeletePersonalDataDialog): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
