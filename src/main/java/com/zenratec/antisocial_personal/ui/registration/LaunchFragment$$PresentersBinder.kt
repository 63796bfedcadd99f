/*
 * Tells Moxy how to create and attach LaunchFragment's single presenter. getPresenterFields lists
 * one field, Moxy gets the instance from that field's providePresenter, and bind writes it into
 * the fragment's presenter property.
 */
package com.zenratec.antisocial_personal.ui.registration

import com.zenratec.antisocial_personal.presentation.registration.sync.LaunchPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `LaunchFragment$$PresentersBinder` : PresenterBinder<LaunchFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in LaunchFragment>> {
        // A capacity of 1 matches the single presenter field added below.
        val presenterFields = ArrayList<PresenterField<in LaunchFragment>>(1)

        presenterFields.add(presenterBinder())

        return presenterFields
    }

    /**
     * Tagged "presenter" with a null presenter id; the instance comes from the fragment's
     * providePresenter().
     */
    inner class presenterBinder : PresenterField<LaunchFragment>("presenter", null, LaunchPresenter::class.java) {
        override fun bind(target: LaunchFragment, presenter: MvpPresenter<*>) {
            // This cast is unchecked at compile time, so a presenter of any other type would throw
            // ClassCastException here.
            target.presenter = presenter as LaunchPresenter
        }

        override fun providePresenter(delegateTarget: LaunchFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }
}
