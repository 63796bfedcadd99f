package com.zenratec.antisocial_personal.ui.antisocial

import com.a.a.a.a_2
import com.a.a.a.b_2
import com.a.a.g_2
import com.a.a.j
import com.zenratec.antisocial_personal.presentation.antisocial.prefetch.PrefetchPresenter
import java.util.ArrayList

open class `PrefetchFragment$$PresentersBinder` : j<PrefetchFragment>() {

    override fun getPresenterFields(): List<a_2<PrefetchFragment>> {
        // Capacity 1 matches the one presenter field on this fragment.
        val presenterBinders = ArrayList<a_2<PrefetchFragment>>(1)

        presenterBinders.add(presenterBinder())

        return presenterBinders
    }

    /**
     * Binds the single field named "presenter". Creation is delegated to the fragment's
     * providePresenter, so the instance comes from "server scope".
     */
    open inner class presenterBinder : a_2<PrefetchFragment>("presenter", b_2.LOCAL, null, PrefetchPresenter::class.java) {

        override fun bind(target: PrefetchFragment, presenter: g_2<*>) {
            target.presenter = presenter as PrefetchPresenter
        }

        override fun providePresenter(target: PrefetchFragment): g_2<*> {
            return target.providePresenter()
        }

    }

}
