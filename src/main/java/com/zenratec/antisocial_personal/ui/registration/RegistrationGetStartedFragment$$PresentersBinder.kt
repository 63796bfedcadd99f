/*
 * Wires RegistrationGetStartedFragment's only presenter into Moxy. The single field from
 * getPresenterFields creates the presenter by calling the fragment, which resolves it from its
 * Toothpick scope, and bind stores the result in the fragment's presenter property, where its
 * click and back handlers reach it.
 */
package com.zenratec.antisocial_personal.ui.registration

import com.zenratec.antisocial_personal.presentation.registration.getstarted.RegistrationGetStartedPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `RegistrationGetStartedFragment$$PresentersBinder` : PresenterBinder<RegistrationGetStartedFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in RegistrationGetStartedFragment>> {
        // A capacity of 1 matches the one field added below.
        val presenterFields = ArrayList<PresenterField<in RegistrationGetStartedFragment>>(1)

        presenterFields.add(presenterBinder())

        return presenterFields
    }

    /**
     * Tagged "presenter" with a null presenter id; the instance itself comes from the fragment's
     * providePresenter().
     */
    inner class presenterBinder : PresenterField<RegistrationGetStartedFragment>("presenter", null, RegistrationGetStartedPresenter::class.java) {
        override fun bind(target: RegistrationGetStartedFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the instance is not a
            // RegistrationGetStartedPresenter.
            target.presenter = presenter as RegistrationGetStartedPresenter
        }

        override fun providePresenter(delegateTarget: RegistrationGetStartedFragment): MvpPresenter<*> {
            // The fragment resolves the presenter with scope.getInstance, so the fragment's scope
            // must already be available when Moxy calls this.
            return delegateTarget.providePresenter()
        }
    }
}
