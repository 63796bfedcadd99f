package com.zenratec.antisocial_personal.ui.auth

import com.a.a.a.a_2 as PresenterField
import com.a.a.a.b_2 as PresenterType
import com.a.a.g_2 as MvpPresenter
import com.a.a.j as PresenterBinder
import com.zenratec.antisocial_personal.presentation.auth.getstarted.AuthGetStartedPresenter

/**
 * Lists the fragment's single presenter field; the list capacity of 1 matches the one entry added.
 */
class `AuthGetStartedFragment$$PresentersBinder` : PresenterBinder<AuthGetStartedFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<AuthGetStartedFragment>> {
        val presenterFields = ArrayList<PresenterField<AuthGetStartedFragment>>(1)

        presenterFields.add(presenterBinder())

        return presenterFields
    }

    /**
     * LOCAL type with a null tag; the instance itself comes from the fragment's
     * providePresenter().
     */
    inner class presenterBinder : PresenterField<AuthGetStartedFragment>("presenter", PresenterType.LOCAL, null, AuthGetStartedPresenter::class.java) {
        override fun bind(target: AuthGetStartedFragment, presenter: MvpPresenter<*>) {
            // Unchecked cast: a presenter of any other type throws ClassCastException here.
            target.presenter = presenter as AuthGetStartedPresenter
        }

        override fun providePresenter(delegateTarget: AuthGetStartedFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }
}
