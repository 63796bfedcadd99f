/*
 * Handles device-level account setup: anonymous login, a check for a stored session, wiping local
 * data, and sending the onboarding wizard's answers to the server. Each Rx operation does its work
 * on the io scheduler and delivers its result on the ui scheduler. Prefs holds the shared state
 * these methods read and write: token, account, accountConfig and fcmToken. The token that
 * anonymousLogin saves is one of the three values isLoggedIn needs.
 */
package com.zenratec.antisocial_personal.model.repository.registration

import android.content.Context
import android.content.res.Resources
import android.os.Build

import com.zenratec.antisocial_personal.AntiSocialApplication
import com.zenratec.antisocial_personal.deprecated.util.Constant
import com.zenratec.antisocial_personal.entities.AccessPersonalAccount
import com.zenratec.antisocial_personal.entities.DeviceDetails
import com.zenratec.antisocial_personal.entities.FcmDevicePlatform
import com.zenratec.antisocial_personal.entities.Gender
import com.zenratec.antisocial_personal.model.data.server.ServerApi
import com.zenratec.antisocial_personal.model.data.storage.Prefs
import com.zenratec.antisocial_personal.model.data.storage.room.DatabaseDelegate
import com.zenratec.antisocial_personal.model.system.SchedulerProvider

import io.reactivex.Completable
import io.reactivex.Single

class RegistrationRepository(
        private val context: Context,
        private val schedulerProvider: SchedulerProvider,
        private val api: ServerApi,
        private val prefs: Prefs,
        private val deviceDetails: DeviceDetails,
        private val databaseDelegate: DatabaseDelegate
) {

    /**
     * Clears the old token before calling the server, so a failed request leaves prefs.token null.
     * doOnSuccess sits upstream of observeOn, so the new token is saved on the io thread before
     * the subscriber sees the account.
     */
    fun anonymousLogin(): Single<AccessPersonalAccount> = Single
            .fromCallable<Unit> { prefs.token = null }
            .flatMap { api.accessPersonalAccount(deviceDetails.id, deviceDetails.name) }
            .doOnSuccess { prefs.token = it.token }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())

    /**
     * Returns true only when all three stored values are non-null. A token alone, as right after
     * anonymousLogin, still gives false while account or accountConfig is null.
     */
    fun isLoggedIn(): Boolean = prefs.token != null && prefs.account != null && prefs.accountConfig != null

    fun clearUserData(): Completable = Completable
            .fromCallable {
                // Runs before prefs.clear(). If this call throws, prefs are not cleared and the
                // Completable ends with that error.
                databaseDelegate.clearAllData()
                prefs.clear()
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())

    /**
     * concatArray subscribes to each step only after the previous one completes, and the first
     * error stops the rest. The updateUserInfo and updateDeviceInfo Completables, and the
     * language, are built when this method is called. Only the FCM step is deferred until
     * subscription.
     */
    fun sendWizardData(gender: Gender, age: Int): Completable = Completable
            .concatArray(
                    Completable.defer {
                        // The context must be the AntiSocialApplication instance, or this cast
                        // throws ClassCastException inside defer, which fails the whole chain.
                        val token = (context as AntiSocialApplication).initFireBase()
                        if (token != null) {
                            api.registerFcmDevice(FcmDevicePlatform.ANDROID, deviceDetails.id, token, deviceDetails.name)
                        } else {
                            // With no Firebase token, registration is skipped and the chain goes
                            // on to the user and device updates.
                            Completable.complete()
                        }
                    },
                    api.updateUserInfo(null, gender.toString(), null, getSystemLanguage(), age),
                    api.updateDeviceInfo(deviceDetails.manufacturer, deviceDetails.model, deviceDetails.carrierNetwork, deviceDetails.height, deviceDetails.width)
            )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnComplete {
                (context as AntiSocialApplication).initFireBase()?.let {
                    // initFireBase is asked again after all three steps succeed. The token is
                    // saved only when non-null. This runs after observeOn, so on the ui thread.
                    prefs.fcmToken = it
                }
            }

    companion object {

        // Picks the first supported language found in the system locale, falling back to English
        private fun getSystemLanguage(): String {
            // On API 24 and later, the first entry of the locale list is used. Older versions read
            // the single deprecated locale. toString gives forms such as "de_DE".
            val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Resources.getSystem().configuration.locales.get(0).toString()
            } else {
                Resources.getSystem().configuration.locale.toString()
            }

            for (language in Constant.LANGUAGES) {
                // This is a substring match in the order of Constant.LANGUAGES, and the first hit
                // wins. If "de" is listed, "de_DE" returns "de", so list order matters when one
                // code appears inside another.
                if (locale.contains(language)) {
                    return language
                }
            }

            return "en"
        }

    }

}
