/*
 * Provides a static facade over PrefsUtils for the session token, account, PIN, locale, tips and
 * blocking settings, so callers never handle preference keys directly. saveAccount is the main
 * write path. It stores the PIN flags first, then the email, name and locale through saveUser,
 * then the blocking mode and its data, and finally the group code. The locale step branches on the
 * stored token, so whether saveToken ran before saveAccount decides if the system locale replaces
 * the account's language. The blocking mode is written as an integer code and read back through
 * blockingMode via BlockingMode.fromInt.
 */
package com.zenratec.antisocial_personal.model.repository.user

import android.content.Context
import android.content.res.Resources
import com.zenratec.antisocial_personal.deprecated.util.LocaleHelper
import com.zenratec.antisocial_personal.deprecated.util.PrefsUtils
import com.zenratec.antisocial_personal.deprecated.util.Util
import com.zenratec.antisocial_personal.entities.Account
import com.zenratec.antisocial_personal.entities.BlockingMode
import com.zenratec.antisocial_personal.entities.BlockingObject
import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.entities.LimitBlocking
import com.zenratec.antisocial_personal.entities.SchedulerBlocking
import com.zenratec.antisocial_personal.entities.TimerBlocking
import com.zenratec.antisocial_personal.entities.User

class PrefsCompat private constructor() {

    companion object {

        val isAnonymousUserConverted: Boolean
            get() = PrefsUtils.isChangeRoleDialogDismissed()

        /**
         * Returns true only when a token is stored and onboarding is passed. In that case the
         * callback runs before true is returned; otherwise it is skipped.
         */
        fun isLoggedIn(rewriteTokenWithCompat: () -> Unit): Boolean {
            return if (PrefsUtils.getToken() != null && PrefsUtils.isOnboardungPassed()) {
                rewriteTokenWithCompat()
                true
            } else {
                false
            }
        }

        val token: String
            get() = PrefsUtils.getToken()

        fun saveToken(token: String?) {
            PrefsUtils.setToken(token)
        }

        fun saveAccount(context: Context, account: Account) {
            PrefsUtils.setHasPin(account.hasPin)
            PrefsUtils.setNeedSetPin(account.needSetPin)
            saveUser(account.user, context)
            // Blocking details are written only when both the type and its object are present.
            // Otherwise only a null type or DISABLE changes the mode. A non-null type such as
            // LIMIT with a null object leaves the stored mode as it was.
            if (account.blockingType != null && account.blockingObject != null) {
                saveBlockingObject(account.blockingType, account.blockingObject)
            } else {
                if (account.blockingType == null) {
                    PrefsUtils.setModeBlocking(10007)
                }
                if (account.blockingType == BlockingType.DISABLE) {
                    PrefsUtils.setModeBlocking(10006)
                }
            }
            // Without a group, the previously stored group code is kept.
            account.user.userGroup?.let { PrefsUtils.setGroupCode(it) }
        }

        /**
         * Each branch casts the object to the class matching the type, then writes the mode code
         * and that blocking's data. Any other type, including null, writes nothing.
         */
        private fun saveBlockingObject(type: BlockingType?, blockingObject: BlockingObject?) {
            when (type) {
                BlockingType.SCHEDULER -> {
                    val blocking = blockingObject as SchedulerBlocking
                    PrefsUtils.setModeBlocking(10002)
                    PrefsUtils.setStringArrayPref("monday_array", blocking.monday)
                    PrefsUtils.setStringArrayPref("tuesday_array", blocking.tuesday)
                    PrefsUtils.setStringArrayPref("wednesday_array", blocking.wednesday)
                    PrefsUtils.setStringArrayPref("thursday_array", blocking.thursday)
                    PrefsUtils.setStringArrayPref("friday_array", blocking.friday)
                    PrefsUtils.setStringArrayPref("saturday_array", blocking.saturday)
                    PrefsUtils.setStringArrayPref("sunday_array", blocking.sunday)
                }
                BlockingType.LIMIT -> {
                    val blocking = blockingObject as LimitBlocking
                    PrefsUtils.setModeBlocking(10001)
                    PrefsUtils.setBlockTime(blocking.limit)
                    PrefsUtils.setTimeInForegroundDay(blocking.used)
                }
                BlockingType.TIMER -> {
                    val blocking = blockingObject as TimerBlocking
                    PrefsUtils.setModeBlocking(10005)
                    // Turns the remaining time into an absolute end moment by adding it to the
                    // current clock in milliseconds. At 1,000,000 with timeLeft 30,000, the end is
                    // stored as 1,030,000.
                    PrefsUtils.setEndTimerBlocking(System.currentTimeMillis() + blocking.timeLeft)
                }
                else -> {}
            }
        }

        fun saveUser(user: User, context: Context) {
            // A missing email or username is stored as an empty string rather than left unchanged.
            PrefsUtils.setUserEmail(if (user.email == null) "" else user.email!!)
            PrefsUtils.setUserName(if (user.username == null) "" else user.username!!)
            // The account's language is applied first, and setLanguageApp may then replace it,
            // depending on whether a token is stored.
            LocaleHelper.setLocale(context, user.languageCode)
            setLanguageApp(context)
        }

        private fun setLanguageApp(context: Context) {
            // With a stored token, this reapplies the language that LocaleHelper reports for the
            // context.
            if (PrefsUtils.getToken().isNotEmpty()) {
                LocaleHelper.setLocale(context, LocaleHelper.getLanguage(context))
            } else {
                setLocation(context)
            }
        }

        // Without a token the language follows the system locale: Russian or English.
        private fun setLocation(context: Context) {
            val locale = Resources.getSystem().configuration.locale.toString()
            LocaleHelper.setLocale(context, if (locale.contains("ru")) "ru" else "en")
        }

        fun shouldCheckPinCode(): Boolean {
            return PrefsUtils.isHasPin()
        }

        /**
         * An empty PIN clears hasPin and marks that a PIN still has to be set, while any non-empty
         * PIN does the opposite. After this call the two flags always hold opposite values.
         */
        fun savePinCode(pinCode: String) {
            val isSetPin = pinCode.isNotEmpty()
            PrefsUtils.setNeedSetPin(!isSetPin)
            PrefsUtils.setHasPin(isSetPin)
        }

        fun setFcmToken(fcmToken: String) {
            PrefsUtils.setGcmId(fcmToken)
        }

        /**
         * Preferences are cleared before the database tables.
         */
        fun clearPrefsAndDB(context: Context) {
            PrefsUtils.clearUserPrefs()
            Util.clearAllTableDatabase(context)
        }

        /**
         * The result is nullable because fromInt's result is. The code read here is the one
         * written by saveAccount or saveBlockingObject.
         */
        val blockingMode: BlockingMode?
            get() = BlockingMode.fromInt(PrefsUtils.getModeBlocking())

        val isTipsEnabled: Boolean
            get() = PrefsUtils.isShowTips()

        fun setTipsStatus(isEnabled: Boolean) {
            PrefsUtils.setTipsSetting(isEnabled)
        }
    }
}
