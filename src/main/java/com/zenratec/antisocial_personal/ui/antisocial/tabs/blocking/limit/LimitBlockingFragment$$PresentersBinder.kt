/*
 * Lets Moxy fill LimitBlockingFragment's presenter field: its one PresenterField, tagged
 * "presenter", gets the instance from the fragment's providePresenter, and bind casts it into the
 * field.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.blocking.limit

import com.zenratec.antisocial_personal.presentation.antisocial.tabs.blocking.limit.LimitBlockingPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `LimitBlockingFragment$$PresentersBinder` : PresenterBinder<LimitBlockingFragment>() {

    override fun getPresenterFields(): List<PresenterField<in LimitBlockingFragment>> =
        listOf(presenterBinder())

    inner class presenterBinder : PresenterField<LimitBlockingFragment>("presenter", null, LimitBlockingPresenter::class.java) {

        override fun bind(target: LimitBlockingFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as LimitBlockingPresenter
        }

        // Moxy calls this only when it keeps no presenter for the tag yet; a kept one is rebound
        // instead.
        override fun providePresenter(delegate: LimitBlockingFragment): MvpPresenter<*> =
            delegate.providePresenter()
    }
}
