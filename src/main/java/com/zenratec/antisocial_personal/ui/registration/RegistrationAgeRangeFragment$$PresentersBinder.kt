package com.zenratec.antisocial_personal.ui.auth

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.zenratec.antisocial_personal.presentation.auth.agerange.AuthAgeRangePresenter

open class `AuthAgeRangeFragment$$PresentersBinder` : PresenterBinder<AuthAgeRangeFragment>() {
    override fun getPresenterFields(): List<PresenterField<AuthAgeRangeFragment>> {
        // Sized for the single presenter field this fragment declares.
        val fields = ArrayList<PresenterField<AuthAgeRangeFragment>>(1)
        fields.add(presenterBinder())
        return fields
    }

    /**
     * The LOCAL type ties the presenter to this fragment's delegate. The null tag leaves the tag
     * to the library. Instances are built through the fragment's providePresenter.
     */
    open inner class presenterBinder : PresenterField<AuthAgeRangeFragment>("presenter", PresenterType.LOCAL, null, AuthAgeRangePresenter::class.java) {
        override fun bind(target: AuthAgeRangeFragment, presenter: MvpPresenter<*>) {
            // The cast holds only while providePresenter returns an AuthAgeRangePresenter.
            target.presenter = presenter as AuthAgeRangePresenter
        }

        override fun providePresenter(delegate: AuthAgeRangeFragment): MvpPresenter<*> {
            return delegate.providePresenter()
        }
    }
}
