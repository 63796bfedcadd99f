/*
 * Handles login state, anonymous login, wizard data upload and logout. The token is written to
 * both Prefs and PrefsCompat so the two stores stay in step, and either one can show that a user
 * is logged in. Network chains subscribe on the io scheduler and deliver on the ui scheduler.
 * sendWizardData and its completion step cast the injected Context to AntiSocialApplication to
 * call initFireBase, so they need the application object as Context.
 */
package com.zenratec.antisocial_personal.model.repository.auth

import io.reactivex.Completable
import io.reactivex.Single

import android.content.res.Resources
import android.content.Context

import kotlin.text.contains

import com.zenratec.antisocial_personal.AntiSocialApplication
import com.zenratec.antisocial_personal.deprecated.util.Constant
import com.zenratec.antisocial_personal.entities.AccessPersonalAccount
import com.zenratec.antisocial_personal.entities.DeviceDetails
import com.zenratec.antisocial_personal.entities.FcmDevicePlatform
import com.zenratec.antisocial_personal.entities.Gender
import com.zenratec.antisocial_personal.model.data.server.ServerApi
import com.zenratec.antisocial_personal.model.data.storage.Prefs
import com.zenratec.antisocial_personal.model.repository.user.PrefsCompat
import com.zenratec.antisocial_personal.model.system.SchedulerProvider

class AuthRepository(
        private val context: Context,
        private val schedulerProvider: SchedulerProvider,
        private val api: ServerApi,
        private val prefs: Prefs,
        private val deviceDetails: DeviceDetails
) {

    fun isLoggedIn(): Boolean {
        // The user counts as logged in when Prefs holds both a token and an account. Otherwise
        // PrefsCompat.isLoggedIn decides, and the lambda passed to it copies the PrefsCompat token
        // into Prefs. Because of ||, that branch is not reached when Prefs already has both
        // values.
        val isLoggedIn = prefs.token != null && null != prefs.account || PrefsCompat.isLoggedIn {
            prefs.token = PrefsCompat.getToken()
        }

        return isLoggedIn
    }

    fun anonymousLogin(): Single<AccessPersonalAccount> =
            Single.fromCallable {
                // Clears the old token from both stores before the account request is made.
                prefs.token = null
                PrefsCompat.saveToken(null)
            }.flatMap {
                api.accessPersonalAccount(deviceDetails.id, deviceDetails.name)
            }.doOnSuccess {
                // On success, the new token from the response is saved to both stores.
                prefs.token = it.token
                PrefsCompat.saveToken(it.token)
            }.subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())

    /**
     * Groups the FCM registration, user info and device info calls. When initFireBase returns
     * null, Completable.complete() takes the place of the registration.
     */
    fun sendWizardData(gender: Gender, age: Int) =
            Completable.concatArray(
                    Completable.defer {
                        (context as AntiSocialApplication).initFireBase()?.let { fireBaseToken ->
                            api.registerFcmDevice(
                                    FcmDevicePlatform.ANDROID,
                                    deviceDetails.id,
                                    fireBaseToken,
                                    deviceDetails.name
                            )
                        } ?: Completable.complete()
                    },
                    api.updateUserInfo(
                            null,
                            gender.toString(),
                            null,
                            systemLanguage,
                            age
                    ),
                    api.updateDeviceInfo(
                            deviceDetails.manufacturer,
                            deviceDetails.model,
                            deviceDetails.carrierNetwork,
                            deviceDetails.height,
                            deviceDetails.width
                    )
            ).subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .doOnComplete {
                        (context as AntiSocialApplication).initFireBase()?.let { token ->
                            prefs.fcmToken = token
                            // doOnComplete fires only when all three calls in concatArray have
                            // succeeded in order. initFireBase is then called again, and a
                            // non-null token is saved to both stores.
                            PrefsCompat.setFcmToken(token)
                        }
                    }

    /**
     * Logout clears Prefs, then clears PrefsCompat's preferences and database.
     */
    fun clearUserData() {
        prefs.clear()
        PrefsCompat.clearPrefsAndDB(context)
    }

    companion object {
        /**
         * Computed on every access. On API 24 (N) and later it uses the first locale in the
         * configuration's list, and on older versions the single legacy locale.
         */
        private val systemLanguage: String
            get() {
                val languageCode = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    Resources.getSystem().configuration.locales.get(0).toString()
                } else {
                    Resources.getSystem().configuration.locale.toString()
                }
                // Picks the first entry in Constant.LANGUAGES that contains() accepts for the locale
                // string.
                for (language in Constant.LANGUAGES) {
                    if (languageCode.contains(language)) {
                        return Constant.LANGUAGES[Constant.LANGUAGES.indexOf(language)]
                    }
                }
                // Falls back to "en" when no entry in Constant.LANGUAGES is contained in the
                // locale string.
                return "en"
            }
    }
}
