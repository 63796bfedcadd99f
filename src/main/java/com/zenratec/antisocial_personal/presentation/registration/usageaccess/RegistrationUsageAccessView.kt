/*
 * Moxy view for the usage-access step; it declares no commands, so the strategy annotation has
 * nothing to apply to.
 */
package com.zenratec.antisocial_personal.presentation.registration.usageaccess

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface RegistrationUsageAccessView : MvpView
