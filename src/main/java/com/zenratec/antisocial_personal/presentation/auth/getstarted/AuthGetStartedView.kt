package com.zenratec.antisocial_personal.presentation.auth.getstarted

import com.a.a.i

/**
 * Declares no commands; the presenter never drives this view.
 */
interface AuthGetStartedView : i
