package com.zenratec.antisocial_personal.ui.auth

import com.a.a.a.a_2 as PresenterField
import com.a.a.a.b_2 as PresenterType
import com.a.a.g_2 as MvpPresenter
import com.a.a.j as PresenterBinder
import com.zenratec.antisocial_personal.presentation.auth.usageaccess.AuthUsageAccessPresenter

/**
 * Lists the fragment's single presenter field; the list capacity of 1 matches the one entry added.
 */
class `AuthUsageAccessFragment$$PresentersBinder` : PresenterBinder<AuthUsageAccessFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<AuthUsageAccessFragment>> {
        val presenterFields = ArrayList<PresenterField<AuthUsageAccessFragment>>(1)

        presenterFields.add(presenterBinder())

        return presenterFields
    }

    /**
     * LOCAL type with a null tag; the fragment's providePresenter() supplies the instance.
     */
    inner class presenterBinder : PresenterField<AuthUsageAccessFragment>("presenter", PresenterType.LOCAL, null, AuthUsageAccessPresenter::class.java) {
        override fun bind(target: AuthUsageAccessFragment, presenter: MvpPresenter<*>) {
            // Unchecked cast: a presenter of any other type throws ClassCastException here.
            target.presenter = presenter as AuthUsageAccessPresenter
        }

        override fun providePresenter(delegateTarget: AuthUsageAccessFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }
}
