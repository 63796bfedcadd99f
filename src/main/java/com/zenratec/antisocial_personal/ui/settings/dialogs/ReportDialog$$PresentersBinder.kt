/*
 * Lists ReportDialog's one presenter field for the presenter library. providePresenter asks the
 * dialog to create the presenter from its scope, and bind stores it in the dialog's presenter
 * field.
 */
package com.zenratec.antisocial_personal.ui.settings.dialogs

import moxy.presenter.PresenterField
import moxy.MvpPresenter
import moxy.PresenterBinder
import com.zenratec.antisocial_personal.presentation.settings.dialogs.ReportPresenter

class `ReportDialog$$PresentersBinder` : PresenterBinder<ReportDialog>() {
    override fun getPresenterFields(): List<PresenterField<ReportDialog>> {
        val presenters = ArrayList<PresenterField<ReportDialog>>(1)

        presenters.add(presenterBinder())

        return presenters
    }

    inner class presenterBinder : PresenterField<ReportDialog>(
        "presenter", null, ReportPresenter::class.java
    ) {
        override fun bind(target: ReportDialog, presenter: MvpPresenter<*>) {
            // Unchecked cast: a presenter of any other type throws ClassCastException.
            target.presenter = presenter as ReportPresenter
        }

        override fun providePresenter(target: ReportDialog): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
