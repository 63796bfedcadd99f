package com.zenratec.antisocial_personal.ui.auth

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.zenratec.antisocial_personal.presentation.auth.choosegender.AuthChooseGenderPresenter

open class `AuthChooseGenderFragment$$PresentersBinder` : PresenterBinder<AuthChooseGenderFragment>() {
    override fun getPresenterFields(): List<PresenterField<AuthChooseGenderFragment>> {
        // Sized for the single presenter field this fragment declares.
        val fields = ArrayList<PresenterField<AuthChooseGenderFragment>>(1)
        fields.add(presenterBinder())
        return fields
    }

    /**
     * The LOCAL type ties the presenter to this fragment's delegate. The null tag leaves the tag
     * to the library. Creation goes through the fragment's providePresenter, so it comes from
     * "auth scope".
     */
    open inner class presenterBinder : PresenterField<AuthChooseGenderFragment>("presenter", PresenterType.LOCAL, null, AuthChooseGenderPresenter::class.java) {
        override fun bind(target: AuthChooseGenderFragment, presenter: MvpPresenter<*>) {
            // The cast holds only while providePresenter returns an AuthChooseGenderPresenter.
            target.presenter = presenter as AuthChooseGenderPresenter
        }

        override fun providePresenter(delegate: AuthChooseGenderFragment): MvpPresenter<*> {
            return delegate.providePresenter()
        }
    }
}
