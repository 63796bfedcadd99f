package com.zenratec.antisocial_personal.ui.global

/**
 * A screen that handles the back button itself.
 */
interface FragmentBackButtonListener {
    fun onBackPressed()
}
