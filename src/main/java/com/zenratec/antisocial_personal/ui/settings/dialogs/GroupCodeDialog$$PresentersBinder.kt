/*
 * Tells the Moxy presenter machinery how to fill GroupCodeDialog's presenter field. It gives a
 * single field entry, tagged "presenter" with no id, which builds the presenter through the dialog
 * and assigns it back.
 */
package com.zenratec.antisocial_personal.ui.settings.dialogs

import moxy.presenter.PresenterField
import moxy.MvpPresenter
import moxy.PresenterBinder
import com.zenratec.antisocial_personal.presentation.settings.dialogs.GroupCodePresenter

class `GroupCodeDialog$$PresentersBinder` : PresenterBinder<GroupCodeDialog>() {
    override fun getPresenterFields(): List<PresenterField<GroupCodeDialog>> {
        val presenters = ArrayList<PresenterField<GroupCodeDialog>>(1)

        presenters.add(presenterBinder())

        return presenters
    }

    inner class presenterBinder : PresenterField<GroupCodeDialog>(
        "presenter", null, GroupCodePresenter::class.java
    ) {
        override fun bind(target: GroupCodeDialog, presenter: MvpPresenter<*>) {
            // A presenter of another type throws ClassCastException at this cast.
            target.presenter = presenter as GroupCodePresenter
        }

        override fun providePresenter(target: GroupCodeDialog): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
