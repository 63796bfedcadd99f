/*
 * Lets Moxy fill TimerBlockingFragment's presenter field: its one PresenterField, tagged
 * "presenter", takes the instance from the fragment's providePresenter, and bind casts it into the
 * field.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.blocking.timer

import com.zenratec.antisocial_personal.presentation.antisocial.tabs.blocking.timer.TimerBlockingPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `TimerBlockingFragment$$PresentersBinder` : PresenterBinder<TimerBlockingFragment>() {

    override fun getPresenterFields(): List<PresenterField<in TimerBlockingFragment>> =
        listOf(presenterBinder())

    inner class presenterBinder : PresenterField<TimerBlockingFragment>("presenter", null, TimerBlockingPresenter::class.java) {

        override fun bind(target: TimerBlockingFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as TimerBlockingPresenter
        }

        // Moxy calls this only while it keeps no presenter for the tag.
        override fun providePresenter(delegate: TimerBlockingFragment): MvpPresenter<*> =
            delegate.providePresenter()
    }
}
