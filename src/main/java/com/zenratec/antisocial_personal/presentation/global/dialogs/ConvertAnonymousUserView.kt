/*
 * Declares the email dialog's view calls; under AddToEndSingleStrategy the latest error and close
 * request survive view reattachment.
 */
package com.zenratec.antisocial_personal.presentation.global.dialogs

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ConvertAnonymousUserView : MvpView {

    fun closeDialog(email: String)

    fun setError(error: String)
}
