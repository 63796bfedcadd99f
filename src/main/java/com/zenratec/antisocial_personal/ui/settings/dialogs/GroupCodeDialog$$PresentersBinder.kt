package com.zenratec.antisocial_personal.ui.settings.dialogs

import com.a.a.a.a_2
import com.a.a.a.b_2
import com.a.a.g_2
import com.a.a.j
import com.zenratec.antisocial_personal.presentation.settings.dialogs.GroupCodePresenter

/**
 * Exactly one presenter field is bound, hence capacity 1.
 */
class `GroupCodeDialog$$PresentersBinder` : j<GroupCodeDialog>() {
    override fun getPresenterFields(): List<a_2<GroupCodeDialog>> {
        val presenters = ArrayList<a_2<GroupCodeDialog>>(1)

        presenters.add(presenterBinder())

        return presenters
    }

    /**
     * "presenter" and GroupCodePresenter must match the dialog's field. bind throws
     * ClassCastException for any other presenter type.
     */
    inner class presenterBinder : a_2<GroupCodeDialog>(
        "presenter", b_2.LOCAL, null, GroupCodePresenter::class.java
    ) {
        override fun bind(target: GroupCodeDialog, presenter: g_2<*>) {
            target.presenter = presenter as GroupCodePresenter
        }

        override fun providePresenter(target: GroupCodeDialog): g_2<*> {
            return target.providePresenter()
        }
    }
}
