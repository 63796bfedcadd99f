/*
 * Marker view with no commands; AddToEndSingle is the default for any command declared here.
 */
package com.zenratec.antisocial_personal.presentation.registration.getstarted

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface RegistrationGetStartedView : MvpView
