/*
 * Starts a check of the detect component when external power is connected, but only while the user
 * is logged in. Both interactors come from the "server scope" Toothpick scope and are injected
 * once, when the receiver is constructed, so they are set before any broadcast arrives.
 */
package com.zenratec.antisocial_personal.model.data.receivers.manifest

import android.content.Context
import android.content.Intent

import com.zenratec.antisocial_personal.entities.BaseBroadcastReceiver
import com.zenratec.antisocial_personal.model.interactor.detectapp.DetectAppInteractor
import com.zenratec.antisocial_personal.model.interactor.registration.RegistrationInteractor

import javax.inject.Inject

import toothpick.Toothpick

class ChargeDeviceReceiver : BaseBroadcastReceiver() {

    override fun isRegistered(): Boolean = isRegistered

    override fun setRegistered(registered: Boolean) {
        isRegistered = registered
    }

    /**
     * Backs the two registration overrides above and starts false for each new instance, so the
     * base class sees a fresh receiver as unregistered.
     */
    private var isRegistered = false

    @Inject
    lateinit var detectAppInteractor: DetectAppInteractor

    @Inject
    lateinit var registrationInteractor: RegistrationInteractor

    init {
        Toothpick.inject(this, Toothpick.openScope("server scope"))
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_POWER_CONNECTED) {
            if (registrationInteractor.isLoggedIn()) {
                checkServices()
            }
        }
    }

    private fun checkServices() {
        detectAppInteractor.checkDetectComponent().subscribe({}, {})
    }
}
