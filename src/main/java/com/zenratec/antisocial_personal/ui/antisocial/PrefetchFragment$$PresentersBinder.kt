/*
 * Gives Moxy the presenter fields of PrefetchFragment. getPresenterFields returns a one-entry list
 * holding a presenterBinder. Its providePresenter creates the presenter and its bind writes the
 * presenter into the fragment.
 */
package com.zenratec.antisocial_personal.ui.antisocial

import com.zenratec.antisocial_personal.presentation.antisocial.prefetch.PrefetchPresenter
import java.util.ArrayList
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `PrefetchFragment$$PresentersBinder` : PresenterBinder<PrefetchFragment>() {

    override fun getPresenterFields(): List<PresenterField<in PrefetchFragment>> {
        // Capacity 1 matches the single field added below.
        val presenterBinders = ArrayList<PresenterField<in PrefetchFragment>>(1)

        presenterBinders.add(presenterBinder())

        return presenterBinders
    }

    /**
     * Binds the single field named "presenter". Creation is delegated to the fragment's
     * providePresenter, so the instance comes from the fragment's scope.
     */
    open inner class presenterBinder : PresenterField<PrefetchFragment>("presenter", null, PrefetchPresenter::class.java) {

        override fun bind(target: PrefetchFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the presenter handed in is not a
            // PrefetchPresenter.
            target.presenter = presenter as PrefetchPresenter
        }

        override fun providePresenter(target: PrefetchFragment): MvpPresenter<*> {
            return target.providePresenter()
        }

    }

}
