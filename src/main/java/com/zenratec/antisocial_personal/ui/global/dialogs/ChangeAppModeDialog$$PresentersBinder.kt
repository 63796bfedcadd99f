/*
 * Lets Moxy create and attach the one presenter of ChangeAppModeDialog. getPresenterFields returns
 * a single field named "presenter". Moxy asks that field to build a ChangeAppModePresenter through
 * the dialog, then bind writes the instance into the dialog's presenter property.
 */
package com.zenratec.antisocial_personal.ui.global.dialogs

import com.zenratec.antisocial_personal.presentation.global.dialogs.ChangeAppModePresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ChangeAppModeDialog$$PresentersBinder` : PresenterBinder<ChangeAppModeDialog>() {

    override fun getPresenterFields(): List<PresenterField<in ChangeAppModeDialog>> {
        val presenters = ArrayList<PresenterField<in ChangeAppModeDialog>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<ChangeAppModeDialog>("presenter", null, ChangeAppModePresenter::class.java) {

        override fun bind(target: ChangeAppModeDialog, presenter: MvpPresenter<*>) {
            // The cast only holds for a ChangeAppModePresenter; any other presenter type throws
            // ClassCastException here.
            target.presenter = presenter as ChangeAppModePresenter
        }

        override fun providePresenter(delegate: ChangeAppModeDialog): MvpPresenter<*> {
            // Creation goes through the dialog, which reads the type and object from its arguments.
            return delegate.providePresenter()
        }
    }
}
