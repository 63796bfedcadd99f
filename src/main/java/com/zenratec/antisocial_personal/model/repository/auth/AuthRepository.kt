package com.zenratec.antisocial_personal.model.repository.auth

import a.b.b_2
import a.b.k

import android.content.res.Resources
import android.content.Context

import b.e.K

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
        // && binds tighter than ||, so the user counts as logged in when both token and account
        // are in prefs. Otherwise PrefsCompat decides, and its block copies its token into prefs.
        val isLoggedIn = prefs.token != null && null != prefs.account || PrefsCompat.isLoggedIn {
            prefs.token = PrefsCompat.getToken()
        }

        return isLoggedIn
    }

    fun anonymousLogin(): k<AccessPersonalAccount> =
            k.g {
                // Both token stores are cleared before the request and both are set from the
                // response, so prefs and PrefsCompat hold the same token.
                prefs.token = null
                PrefsCompat.saveToken(null)
            }.a {
                api.accessPersonalAccount(deviceDetails.id, deviceDetails.name)
            }.d {
                prefs.token = it.token
                PrefsCompat.saveToken(it.token)
            }.d(schedulerProvider.io())
                    .c(schedulerProvider.ui())

    /**
     * Groups the FCM registration, user info and device info calls. When initFireBase returns
     * null, b_2.yo() takes the place of the registration.
     */
    fun sendWizardData(gender: Gender, age: Int) =
            b_2.b(
                    b_2.e {
                        (context as AntiSocialApplication).initFireBase()?.let { fireBaseToken ->
                            api.registerFcmDevice(
                                    FcmDevicePlatform.ANDROID,
                                    deviceDetails.id,
                                    fireBaseToken,
                                    deviceDetails.name
                            )
                        } ?: b_2.yo()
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
            ).b(schedulerProvider.io())
                    .a(schedulerProvider.ui())
                    .b {
                        (context as AntiSocialApplication).initFireBase()?.let { token ->
                            prefs.fcmToken = token
                            // The token is read again after the calls and saved to both stores.
                            // Nothing is saved when initFireBase returns null.
                            PrefsCompat.setFcmToken(token)
                        }
                    }

    /**
     * Both storage layers are cleared. PrefsCompat also gets the context for its database.
     */
    fun clearUserData() {
        prefs.clear()
        PrefsCompat.clearPrefsAndDB(context)
    }

    companion object {
        private val systemLanguage: String
            get() {
                // Android N added a locale list, so the first entry is used there. Older versions
                // expose a single locale.
                val languageCode = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    Resources.getSystem().configuration.locales.get(0).toString()
                } else {
                    Resources.getSystem().configuration.locale.toString()
                }
                // Picks the first entry in Constant.LANGUAGES that K accepts for the locale
                // string.
                for (language in Constant.LANGUAGES) {
                    if (languageCode.K(language)) {
                        return Constant.LANGUAGES[Constant.LANGUAGES.indexOf(language)]
                    }
                }
                // Falls back to "en" when no listed language matches.
                return "en"
            }
    }
}
