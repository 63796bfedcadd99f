/*
 * Lets Moxy fill SchedulerBlockingFragment's presenter field: its one PresenterField, tagged
 * "presenter", gets the instance from the fragment's providePresenter, which also starts that
 * presenter, and bind casts it into the field.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.blocking.scheduler

import com.zenratec.antisocial_personal.presentation.antisocial.tabs.blocking.schedule.SchedulerBlockingPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SchedulerBlockingFragment$$PresentersBinder` : PresenterBinder<SchedulerBlockingFragment>() {

    override fun getPresenterFields(): List<PresenterField<in SchedulerBlockingFragment>> =
        listOf(presenterBinder())

    inner class presenterBinder : PresenterField<SchedulerBlockingFragment>("presenter", null, SchedulerBlockingPresenter::class.java) {

        override fun bind(target: SchedulerBlockingFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter is declared to return
            // SchedulerBlockingPresenter.
            target.presenter = presenter as SchedulerBlockingPresenter
        }

        override fun providePresenter(delegate: SchedulerBlockingFragment): MvpPresenter<*> =
            delegate.providePresenter()
    }
}
