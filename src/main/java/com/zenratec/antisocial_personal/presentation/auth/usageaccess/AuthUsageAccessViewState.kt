/*
 * View state for that view; with no commands, it records and replays nothing.
 */
package com.zenratec.antisocial_personal.presentation.auth.usageaccess

import com.arellomobile.mvp.viewstate.MvpViewState

class `AuthUsageAccessView$$State` : MvpViewState<AuthUsageAccessView>(), AuthUsageAccessView
