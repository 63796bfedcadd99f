/*
 * Callback to select a tab's screen, with scrolling on by default.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs

import ru.terrakok.cicerone.android.support.SupportAppScreen

interface TabsListener {
    fun selectTab(screen: SupportAppScreen, withScroll: Boolean = true)
}
