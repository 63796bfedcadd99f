package com.zenratec.antisocial_personal.ui.settings.dialogs

import com.a.a.a.PresenterField
import com.a.a.a.PresenterType
import com.a.a.Presenter
import com.a.a.PresenterBinder
import com.zenratec.antisocial_personal.presentation.settings.dialogs.SetEmailPresenter

/**
 * This binds SetEmailDialog's single presenter field, so the list is sized for one.
 */
class `SetEmailDialog$$PresentersBinder` : PresenterBinder<SetEmailDialog>() {

    override fun getPresenterFields(): List<PresenterField<SetEmailDialog>> {
        val presenterFields = ArrayList<PresenterField<SetEmailDialog>>(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    /**
     * The presenter is registered as PresenterType.LOCAL, and creating it is delegated to
     * SetEmailDialog.providePresenter.
     */
    inner class presenterBinder : PresenterField<SetEmailDialog>("presenter", PresenterType.LOCAL, null, SetEmailPresenter::class.java) {

        override fun bind(`object`: SetEmailDialog, presenter: Presenter<*>) {
            `object`.presenter = presenter as SetEmailPresenter
        }

        override fun providePresenter(`object`: SetEmailDialog): Presenter<*> {
            return `object`.providePresenter()
        }
    }
}
