package com.zenratec.antisocial_personal.presentation.auth.getstarted

import com.a.a.b.a_2

/**
 * Has no commands to pass on to views.
 */
class `AuthGetStartedView$$State` : a_2<AuthGetStartedView>(), AuthGetStartedView
