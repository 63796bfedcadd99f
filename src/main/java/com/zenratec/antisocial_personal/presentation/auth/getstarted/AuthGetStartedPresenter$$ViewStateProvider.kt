/*
 * Gives the MVP library a new AuthGetStartedView$$State as the view state whenever getViewState is
 * called.
 */
package com.zenratec.antisocial_personal.presentation.auth.getstarted

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider

class `AuthGetStartedPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `AuthGetStartedView$$State`()
}
