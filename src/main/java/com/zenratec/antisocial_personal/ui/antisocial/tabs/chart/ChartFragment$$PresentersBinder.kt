package com.zenratec.antisocial_personal.ui.antisocial.tabs.chart

import com.zenratec.antisocial_personal.presentation.antisocial.tabs.chart.ChartPresenter

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Moxy finds this class by the fragment's name plus "$$PresentersBinder" and binds the presenter
 * field through it.
 */
class `ChartFragment$$PresentersBinder` : PresenterBinder<ChartFragment>() {

    override fun getPresenterFields(): List<PresenterField<in ChartFragment>> = listOf(presenterBinder())

    inner class presenterBinder : PresenterField<ChartFragment>("presenter", null, ChartPresenter::class.java) {

        override fun bind(target: ChartFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ChartPresenter
        }

        override fun providePresenter(delegate: ChartFragment): MvpPresenter<*> = delegate.providePresenter()
    }
}
