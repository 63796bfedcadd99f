/*
 * View state for a view with no commands, so nothing is queued or replayed.
 */
package com.zenratec.antisocial_personal.presentation.registration.getstarted

import moxy.viewstate.MvpViewState

class `RegistrationGetStartedView$$State` : MvpViewState<RegistrationGetStartedView>(),
	RegistrationGetStartedView
