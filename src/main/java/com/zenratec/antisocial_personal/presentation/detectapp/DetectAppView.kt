/*
 * Host operations DetectAppPresenter uses to prepare or cancel an app block.
 */
package com.zenratec.antisocial_personal.presentation.detectapp

interface DetectAppView {

    fun setNavigator()
    fun prepareToBlockApp(packageName: String)
    fun hideBlockAppPreparation()
}
