package com.zenratec.antisocial_personal.ui.auth

import com.a.a.a.a_2 as PresenterField
import com.a.a.a.b_2 as PresenterType
import com.a.a.g_2 as MvpPresenter
import com.a.a.j as PresenterBinder
import com.zenratec.antisocial_personal.presentation.auth.help.AuthHelpPresenter

/**
 * Lists the fragment's single presenter field; the list capacity of 1 matches the one entry added.
 */
class `AuthHelpFragment$$PresentersBinder` : PresenterBinder<AuthHelpFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<AuthHelpFragment>> {
        val presenterFields = ArrayList<PresenterField<AuthHelpFragment>>(1)

        presenterFields.add(presenterBinder())

        return presenterFields
    }

    /**
     * LOCAL type with a null tag; the fragment's providePresenter() creates the instance.
     */
    inner class presenterBinder : PresenterField<AuthHelpFragment>("presenter", PresenterType.LOCAL, null, AuthHelpPresenter::class.java) {
        override fun bind(target: AuthHelpFragment, presenter: MvpPresenter<*>) {
            // Unchecked cast: any other presenter type throws ClassCastException.
            target.presenter = presenter as AuthHelpPresenter
        }

        override fun providePresenter(delegateTarget: AuthHelpFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }
}
