/*
 * Three modes, read back from bundles by ordinal 0 to 2.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.blacklist

enum class BlackListTabMode {
    BLOCKED, AVAILABLE, SEARCH
}
