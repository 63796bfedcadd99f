package com.zenratec.antisocial_personal.ui.antisocial.tabs.blocking

/**
 * What BlockingTabView.setState switches: the current-mode mark, clickability, or the selected tab.
 */
enum class BlockingModeState {
    MODE_SELECTED,
    CLICKABLE,
    TAB_SELECTED
}
