/*
 * Supplies the Moxy view state for PinCodePresenter: each getViewState call returns a new
 * PinCodeView$$State that queues the commands sent to the view.
 */
package com.zenratec.antisocial_personal.presentation.global.dialogs

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider

open class `PinCodePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `PinCodeView$$State`()
}
