package com.zenratec.antisocial_personal.ui.auth

import com.a.a.a.a_2 as PresenterField
import com.a.a.a.b_2 as PresenterType
import com.a.a.g_2 as MvpPresenter
import com.a.a.j as PresenterBinder
import com.zenratec.antisocial_personal.presentation.auth.sync.LaunchPresenter

/**
 * Lists the fragment's single presenter field; the list capacity of 1 matches the one entry added.
 */
class `LaunchFragment$$PresentersBinder` : PresenterBinder<LaunchFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<LaunchFragment>> {
        val presenterFields = ArrayList<PresenterField<LaunchFragment>>(1)

        presenterFields.add(presenterBinder())

        return presenterFields
    }

    /**
     * LOCAL type with a null tag; the instance comes from the fragment's providePresenter().
     */
    inner class presenterBinder : PresenterField<LaunchFragment>("presenter", PresenterType.LOCAL, null, LaunchPresenter::class.java) {
        override fun bind(target: LaunchFragment, presenter: MvpPresenter<*>) {
            // Unchecked cast: any other presenter type throws ClassCastException.
            target.presenter = presenter as LaunchPresenter
        }

        override fun providePresenter(delegateTarget: LaunchFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }
}
