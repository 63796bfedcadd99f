/*
 * View state for a view that declares no methods, so it records no commands.
 */
package com.zenratec.antisocial_personal.presentation.auth.getstarted

import com.arellomobile.mvp.viewstate.MvpViewState

class `AuthGetStartedView$$State` : MvpViewState<AuthGetStartedView>(), AuthGetStartedView
