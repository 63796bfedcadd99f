/*
 * Wires RegistrationUsageAccessFragment's single presenter into Moxy. getPresenterFields returns
 * one field, that field asks the fragment's providePresenter for the instance, and bind stores it
 * in the fragment's presenter property for the fragment's own calls.
 */
package com.zenratec.antisocial_personal.ui.registration

import com.zenratec.antisocial_personal.presentation.registration.usageaccess.RegistrationUsageAccessPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `RegistrationUsageAccessFragment$$PresentersBinder` : PresenterBinder<RegistrationUsageAccessFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in RegistrationUsageAccessFragment>> {
        // The capacity is 1 because exactly one presenter field is added.
        val presenterFields = ArrayList<PresenterField<in RegistrationUsageAccessFragment>>(1)

        presenterFields.add(presenterBinder())

        return presenterFields
    }

    /**
     * Tagged "presenter" with a null presenter id; the fragment's providePresenter() supplies the
     * instance.
     */
    inner class presenterBinder : PresenterField<RegistrationUsageAccessFragment>("presenter", null, RegistrationUsageAccessPresenter::class.java) {
        override fun bind(target: RegistrationUsageAccessFragment, presenter: MvpPresenter<*>) {
            // The cast is unchecked at compile time, so a presenter that is not a
            // RegistrationUsageAccessPresenter would throw ClassCastException.
            target.presenter = presenter as RegistrationUsageAccessPresenter
        }

        override fun providePresenter(delegateTarget: RegistrationUsageAccessFragment): MvpPresenter<*> {
            // Creation is left to the fragment, so the binder itself holds no reference to any
            // scope.
            return delegateTarget.providePresenter()
        }
    }
}
