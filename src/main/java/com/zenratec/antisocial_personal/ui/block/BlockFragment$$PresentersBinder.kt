/*
 * Binds BlockFragment's "presenter" field for Moxy. Its single field creates the presenter through
 * the fragment and assigns it back with a cast to BlockPresenter.
 */
package com.zenratec.antisocial_personal.ui.block

import com.zenratec.antisocial_personal.presentation.block.BlockPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `BlockFragment$$PresentersBinder` : PresenterBinder<BlockFragment>() {

    override fun getPresenterFields(): List<PresenterField<in BlockFragment>> {
        val presenters = ArrayList<PresenterField<in BlockFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<BlockFragment>("presenter", null, BlockPresenter::class.java) {

        override fun bind(target: BlockFragment, presenter: MvpPresenter<*>) {
            // The cast holds only while the fragment's providePresenter returns a BlockPresenter.
            target.presenter = presenter as BlockPresenter
        }

        // Creation goes through the fragment, which takes the presenter from its own scope.
        override fun providePresenter(delegated: BlockFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
