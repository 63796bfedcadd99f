package com.zenratec.antisocial_personal.ui.settings.dialogs

import com.a.a.a.a_2
import com.a.a.a.b_2
import com.a.a.g_2
import com.a.a.j
import com.zenratec.antisocial_personal.presentation.settings.dialogs.DeletePersonalDataPresenter

/**
 * Lists exactly one presenter field, so the list is sized 1.
 */
class `DeletePersonalDataDialog$$PresentersBinder` : j<DeletePersonalDataDialog>() {
    override fun getPresenterFields(): List<a_2<DeletePersonalDataDialog>> {
        val presenters = ArrayList<a_2<DeletePersonalDataDialog>>(1)

        presenters.add(presenterBinder())

        return presenters
    }

    /**
     * The "presenter" name and DeletePersonalDataPresenter class must match the dialog's field.
     * bind casts blindly and throws ClassCastException for any other presenter type.
     */
    inner class presenterBinder : a_2<DeletePersonalDataDialog>(
        "presenter", b_2.LOCAL, null, DeletePersonalDataPresenter::class.java
    ) {
        override fun bind(target: DeletePersonalDataDialog, presenter: g_2<*>) {
            target.presenter = presenter as DeletePersonalDataPresenter
        }

        override fun providePresenter(target: DeletePersonalDataDialog): g_2<*> {
            return target.providePresenter()
        }
    }
}
