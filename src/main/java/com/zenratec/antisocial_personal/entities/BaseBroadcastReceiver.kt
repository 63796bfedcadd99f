/*
 * Receiver base whose subclasses must keep and report their own registration state.
 */
package com.zenratec.antisocial_personal.entities

import android.content.BroadcastReceiver

abstract class BaseBroadcastReceiver: BroadcastReceiver() {
    abstract fun isRegistered(): Boolean
    abstract fun setRegistered(value: Boolean)
}
