/*
 * Marker view contract for the usage-access step; it declares no commands.
 */
package com.zenratec.antisocial_personal.presentation.auth.usageaccess

import com.arellomobile.mvp.MvpView

interface AuthUsageAccessView : MvpView
