package com.zenratec.antisocial_personal.ui.registration

import com.zenratec.antisocial_personal.presentation.registration.agerange.RegistrationAgeRangePresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `RegistrationAgeRangeFragment$$PresentersBinder` : PresenterBinder<RegistrationAgeRangeFragment>() {
    override fun getPresenterFields(): List<PresenterField<in RegistrationAgeRangeFragment>> {
        // Sized for the single presenter field this fragment declares.
        val fields = ArrayList<PresenterField<in RegistrationAgeRangeFragment>>(1)
        fields.add(presenterBinder())
        return fields
    }

    /**
     * Tagged "presenter" with a null presenter id, so the presenter lives with this fragment's
     * delegate. Instances are built through the fragment's providePresenter.
     */
    open inner class presenterBinder : PresenterField<RegistrationAgeRangeFragment>("presenter", null, RegistrationAgeRangePresenter::class.java) {
        override fun bind(target: RegistrationAgeRangeFragment, presenter: MvpPresenter<*>) {
            // The cast holds only while providePresenter returns a RegistrationAgeRangePresenter.
            target.presenter = presenter as RegistrationAgeRangePresenter
        }

        override fun providePresenter(delegate: RegistrationAgeRangeFragment): MvpPresenter<*> {
            return delegate.providePresenter()
        }
    }
}
