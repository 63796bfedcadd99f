/*
 * Tells Moxy that BlockingFragmentContainer has one presenter field, named "presenter". The
 * container's providePresenter creates the instance, and bind assigns it.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.blocking

import com.zenratec.antisocial_personal.presentation.antisocial.tabs.blocking.BlockingPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `BlockingFragmentContainer$$PresentersBinder` : PresenterBinder<BlockingFragmentContainer>() {

    override fun getPresenterFields(): List<PresenterField<in BlockingFragmentContainer>> =
        listOf(presenterBinder())

    /**
     * Field named "presenter". Its instance comes from the container's providePresenter.
     */
    inner class presenterBinder : PresenterField<BlockingFragmentContainer>("presenter", null, BlockingPresenter::class.java) {

        override fun bind(target: BlockingFragmentContainer, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter returns BlockingPresenter.
            target.presenter = presenter as BlockingPresenter
        }

        override fun providePresenter(delegate: BlockingFragmentContainer): MvpPresenter<*> =
            delegate.providePresenter()
    }
}
