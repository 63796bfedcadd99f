/*
 * Selects what a chart plots: app usage, app opens or unlocks.
 */
package com.zenratec.antisocial_personal.entities

enum class ChartMode {
    APP_USAGE,
    APP_OPENS,
    DEVICE_UNLOCKS
}
