/*
 * Moxy view state for the usage-access view, which declares no commands of its own.
 */
package com.zenratec.antisocial_personal.presentation.registration.usageaccess

import moxy.viewstate.MvpViewState

class `RegistrationUsageAccessView$$State` : MvpViewState<RegistrationUsageAccessView>(), RegistrationUsageAccessView
