package com.zenratec.antisocial_personal.ui.registration

import com.zenratec.antisocial_personal.presentation.registration.choosegender.RegistrationChooseGenderPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `RegistrationChooseGenderFragment$$PresentersBinder` : PresenterBinder<RegistrationChooseGenderFragment>() {
    override fun getPresenterFields(): List<PresenterField<in RegistrationChooseGenderFragment>> {
        // Sized for the single presenter field this fragment declares.
        val fields = ArrayList<PresenterField<in RegistrationChooseGenderFragment>>(1)
        fields.add(presenterBinder())
        return fields
    }

    /**
     * Tagged "presenter" with a null presenter id, so the presenter lives with this fragment's
     * delegate. Creation goes through the fragment's providePresenter, so it comes from the
     * fragment's scope.
     */
    open inner class presenterBinder : PresenterField<RegistrationChooseGenderFragment>("presenter", null, RegistrationChooseGenderPresenter::class.java) {
        override fun bind(target: RegistrationChooseGenderFragment, presenter: MvpPresenter<*>) {
            // The cast holds only while providePresenter returns a RegistrationChooseGenderPresenter.
            target.presenter = presenter as RegistrationChooseGenderPresenter
        }

        override fun providePresenter(delegate: RegistrationChooseGenderFragment): MvpPresenter<*> {
            return delegate.providePresenter()
        }
    }
}
