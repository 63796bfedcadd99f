package com.zenratec.antisocial_personal.ui.antisocial.tabs

/**
 * Implemented by the black list tab: MainTabsFragment tells it when the search starts and
 * finishes.
 */
interface SearchListener {
    fun onSearchStart()

    fun onSearchFinish()
}
