/*
 * Supplies Moxy with a new BlockView state object, which records view commands for BlockPresenter
 * and replays them.
 */
package com.zenratec.antisocial_personal.presentation.block

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BlockPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `BlockView$$State`()
    }
}
