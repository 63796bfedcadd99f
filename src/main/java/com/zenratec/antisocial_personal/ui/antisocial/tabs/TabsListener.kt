package com.zenratec.antisocial_personal.ui.antisocial.tabs

import q.a.a.g.a.c

interface TabsListener {
    /**
     * Scrolling is on by default; pass false to switch tabs without it.
     */
    fun selectTab(screen: c, withScroll: Boolean = true)
}
