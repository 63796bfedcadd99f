/*
 * Marker view for the get-started screen, adding nothing beyond MvpView.
 */
package com.zenratec.antisocial_personal.presentation.auth.getstarted

import com.arellomobile.mvp.MvpView

interface AuthGetStartedView : MvpView
