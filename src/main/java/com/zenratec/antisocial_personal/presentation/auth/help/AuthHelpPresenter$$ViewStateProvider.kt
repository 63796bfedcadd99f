/*
 * Hands the MVP library a new AuthHelpView$$State, which relays progress and error-dialog commands
 * to AuthHelpView.
 */
package com.zenratec.antisocial_personal.presentation.auth.help

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider

class `AuthHelpPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `AuthHelpView$$State`()
}
