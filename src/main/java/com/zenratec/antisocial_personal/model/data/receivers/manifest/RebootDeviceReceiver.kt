/*
 * Starts a check of the detect component once the device finishes booting, but only while the user
 * is logged in. The interactors are injected from the "server scope" Toothpick scope at the start
 * of every onReceive, so both lateinit fields are set before they are read.
 */
package com.zenratec.antisocial_personal.model.data.receivers.manifest

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.zenratec.antisocial_personal.model.interactor.detectapp.DetectAppInteractor
import com.zenratec.antisocial_personal.model.interactor.registration.RegistrationInteractor

import javax.inject.Inject

import toothpick.Toothpick

class RebootDeviceReceiver : BroadcastReceiver() {

    @Inject
    lateinit var detectAppInteractor: DetectAppInteractor

    @Inject
    lateinit var registrationInteractor: RegistrationInteractor

    override fun onReceive(context: Context, intent: Intent) {
        Toothpick.inject(this, Toothpick.openScope("server scope"))
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            if (registrationInteractor.isLoggedIn()) {
                checkServices()
            }
        }
    }

    private fun checkServices() {
        detectAppInteractor.checkDetectComponent().subscribe({}, {})
    }

    companion object {
        const val REQUEST_CODE_CHANGE_TIME = 15
    }
}
