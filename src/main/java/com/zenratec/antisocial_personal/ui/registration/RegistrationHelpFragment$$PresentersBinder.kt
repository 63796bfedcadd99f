/*
 * Wires RegistrationHelpFragment's only presenter into Moxy. The one field from getPresenterFields
 * gets the instance from the fragment's providePresenter, which resolves it from the fragment's
 * scope, and bind assigns it to the fragment's presenter property.
 */
package com.zenratec.antisocial_personal.ui.registration

import com.zenratec.antisocial_personal.presentation.registration.help.RegistrationHelpPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `RegistrationHelpFragment$$PresentersBinder` : PresenterBinder<RegistrationHelpFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in RegistrationHelpFragment>> {
        // The list is sized for its single presenter field.
        val presenterFields = ArrayList<PresenterField<in RegistrationHelpFragment>>(1)

        presenterFields.add(presenterBinder())

        return presenterFields
    }

    /**
     * Tagged "presenter" with a null presenter id; the fragment's providePresenter() creates the
     * instance.
     */
    inner class presenterBinder : PresenterField<RegistrationHelpFragment>("presenter", null, RegistrationHelpPresenter::class.java) {
        override fun bind(target: RegistrationHelpFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy passes a presenter of another type.
            target.presenter = presenter as RegistrationHelpPresenter
        }

        override fun providePresenter(delegateTarget: RegistrationHelpFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }
}
