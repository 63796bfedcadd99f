/*
 * A callback that receives a single boolean state on each change.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.blocking.scheduler.list

interface SchedulerStateListener {
    fun onStateChanged(state: Boolean)
}
