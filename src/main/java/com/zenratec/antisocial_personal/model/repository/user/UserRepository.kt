/*
 * Keeps the user's account and local settings in step between the server API, the Prefs store and
 * the Room database. Most server calls subscribe on the io scheduler and deliver on the ui
 * scheduler. syncAccount fetches the account and caches it in prefs, creates a default
 * AccountConfig the first time, then writes the derived timer and limit values through
 * updateAccountConfig. updateAccountConfig is the single merge point for AccountConfig: it writes
 * nothing until a config exists, so syncAccount must run first. Several readers apply !! to prefs
 * values and fail with a NullPointerException when nothing has been stored.
 */
package com.zenratec.antisocial_personal.model.repository.user

import android.app.ActivityManager
import android.content.Context
import com.zenratec.antisocial_personal.deprecated.logic.model.LanguageModel
import com.zenratec.antisocial_personal.entities.Account
import com.zenratec.antisocial_personal.entities.AccountConfig
import com.zenratec.antisocial_personal.entities.BlockingObject
import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.entities.DeviceDetails
import com.zenratec.antisocial_personal.entities.LimitBlocking
import com.zenratec.antisocial_personal.entities.ReportAnswer
import com.zenratec.antisocial_personal.entities.TimerBlocking
import com.zenratec.antisocial_personal.entities.UsedLimitStatistic
import com.zenratec.antisocial_personal.entities.UserRole
import com.zenratec.antisocial_personal.entities.api.ApiBlockingMode
import com.zenratec.antisocial_personal.entities.api.ApiConvertAnonymousUserBody
import com.zenratec.antisocial_personal.extensions.getTimeZone
import com.zenratec.antisocial_personal.model.data.server.ServerApi
import com.zenratec.antisocial_personal.model.data.storage.Prefs
import com.zenratec.antisocial_personal.model.data.storage.room.DatabaseDelegate
import com.zenratec.antisocial_personal.model.system.SchedulerProvider

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * deviceDetails.id is sent as the device identifier with limit statistics and blocking-mode
 * requests.
 */
class UserRepository (
    private val context: Context,
    private val schedulerProvider: SchedulerProvider,
    private val api: ServerApi,
    private val prefs: Prefs,
    private val databaseDelegate: DatabaseDelegate,
    private val deviceDetails: DeviceDetails

) {

    companion object {

        /**
         * The number of days the estimate prompt is postponed.
         */
        private const val ESTIMATE_REPEAT_DAYS = 7L

        /**
         * Returns an absolute epoch time, not a duration: at now = 1,000,000 ms it gives 1,000,000
         * + 604,800,000 = 605,800,000. syncAccount uses it for the first config, and
         * setEstimateShowLater uses it when the user postpones the prompt.
         */
        private fun getEstimateRepeatTime() = (System.currentTimeMillis() + TimeUnit.DAYS.toMillis(ESTIMATE_REPEAT_DAYS))

    }

    /**
     * Wipes the app's storage through the system, which reaches further than clearData. No
     * scheduler is set, so it runs on the thread that subscribes.
     */
    fun clearAppData(): Completable {
        return Completable.fromAction {

            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityManager.clearApplicationUserData()

        }
    }

    /**
     * Only empties the Room database through the delegate; the account and config kept in prefs
     * stay as they are.
     */
    fun clearData(): Completable {
        return Completable
            .fromCallable {
                databaseDelegate.clearAllData()
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

    /**
     * The local account is changed only after the server accepts the conversion. It stores the
     * returned token, gives the cached user the email and the DEFAULT role, and then marks the
     * config converted. This requires a cached account; if there is none, !! makes the chain fail
     * before the config is updated.
     */
    fun convertAnonymousUser(
        email: String

    ): Completable {
        return api.convertAnonymousUser(ApiConvertAnonymousUserBody(email))
            .doOnSuccess {

                prefs.token = it.token
                val account = prefs.account!!
                val user = account.user.copy(
                    email = email,
                    userRole = UserRole.DEFAULT
                )
                prefs.account = account.copy(user = user)

            }
            .ignoreElement()
            .andThen(updateAccountConfig(isAnonymousUserConverted = true))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

    fun deleteGroupCode(): Completable {
        return api.deleteGroupCode()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

    fun deletePersonalData(): Completable {
        return api.deletePersonalData()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

    /**
     * fromCallable reads prefs at subscription time, so the Single sees the account as it is when
     * subscribed. If no account is cached, it errors with IllegalArgumentException instead of
     * emitting.
     */
    fun getAccount(): Single<Account> {
        return Single.fromCallable {
            val account = prefs.account
            if (account != null) {
                return@fromCallable account
            }

            throw IllegalArgumentException("Cannot find available Account")
        }
    }

    fun getAccountConfig(): Single<AccountConfig> {
        // Unlike getAccount, the config is read when this method is called, not when the Single is
        // subscribed.
        return Single.just(prefs.accountConfig)
    }

    fun getLanguages(): Single<List<LanguageModel>> {
        // Emits only the language list from the server response.
        return api.getLanguages()
            .map { it.languages }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

    fun getLimitInfo(): Single<UsedLimitStatistic> {
        // Fetches the limit statistic for this device and time zone, stores its used time in the
        // config, and then re-emits the same statistic, so subscribers get it only after the
        // write.
        return api.getUserLimitStatistic(deviceDetails.id, getTimeZone())
            .flatMap {
                updateAccountConfig(limitTimeUsed = it.blockingObject.used)
                    .toSingleDefault(it)
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

    /**
     * A Single cannot emit null, so a missing account is emitted as Unit; callers check the type
     * instead of handling an error.
     */
    fun getUnitableAccount(): Single<Any> {
        return Single.just(prefs.account ?: Unit)
    }

    fun sendReport(
        name: String,
        email: String,
        feedback: String

    ): Single<ReportAnswer> {
        return api.sendReport(name, email, feedback)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

    fun setBlockingMode(
        blockingType: BlockingType,
        blockingObject: BlockingObject
    ): Completable {
        // The blocking object is wrapped together with the device id before it is sent.
        return api.setBlockingMode(blockingType, ApiBlockingMode(blockingObject, deviceDetails.id))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

    fun setEstimateShow(show: Boolean): Completable {
        // When this is false, shouldEstimateShow always returns false, whatever the postpone time.
        return updateAccountConfig(shouldShowEstimate = show)
    }

    fun setEstimateShowLater(): Completable {
        // Pushes showEstimateLater one week ahead; shouldEstimateShow stays false until then.
        return updateAccountConfig(showEstimateLater = getEstimateRepeatTime())
    }

    fun setGroupCode(
        groupCode: String
    ): Completable {
        return api.setGroupCode(groupCode)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

    fun setLanguage(
        language: String

    ): Completable {
        // The app language is switched locally only after the server update completes. Because
        // updateUser delivers on the ui scheduler, the local switch runs there.
        return updateUser(language = language)
            .andThen(Completable.fromCallable {
                LanguageCompat.setLanguageApp(context, language)
            })
    }

    fun setPinCode(
        pinCode: String

    ): Completable {
        // The cached flags follow the server result: a non-empty pin gives hasPin = true and
        // needSetPin = false, and an empty string gives the reverse. They are written only on
        // completion and need a cached account.
        return api.setPinCode(pinCode)
            .doOnComplete {
                val account = prefs.account!!
                if (pinCode.isNotEmpty()) {
                    prefs.account = account.copy(needSetPin = false, hasPin = true)
                } else {
                    prefs.account = account.copy(needSetPin = true, hasPin = false)
                }
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

    fun setPinCodeDelay(timeMillis: Long): Single<Long> {
        // Emits 0L once timeMillis have passed; the timer itself runs on the computation
        // scheduler.
        return Single
            .timer(timeMillis, TimeUnit.MILLISECONDS, Schedulers.computation())
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

    fun setTipsEnabled(enabled: Boolean): Single<Boolean> {
        // Re-emits the requested value after it is stored, so the caller receives the new state.
        return updateAccountConfig(isTipsEnabled = enabled)
            .toSingleDefault(enabled)
    }

    fun setTipsShow(show: Boolean): Completable {
        return updateAccountConfig(shouldShowTips = show)
    }

    fun shouldConvertAnonymousUser(): Single<Boolean> {
        // defer reads the config at subscription. An already converted user gets false without a
        // network call; otherwise the server's trial state decides, and a finished trial gives
        // true.
        return Single.defer {
            val accountConfig = prefs.accountConfig!!
            if (accountConfig.isAnonymousUserConverted) {
                Single.just(false)
            } else {
                api.checkTrial().map { it.isFinished }
            }
        }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

    fun shouldEstimateShow(): Single<Boolean> {
        return Single
            .fromCallable {
                val accountConfig = prefs.accountConfig!!
                // Example: with showEstimateLater = 605,800,000, a time of 605,799,999 gives false
                // and any time from 605,800,000 on gives true. The config is read again from prefs
                // for the comparison.
                return@fromCallable if (accountConfig.shouldShowEstimate) {
                    System.currentTimeMillis() >= prefs.accountConfig!!.showEstimateLater
                } else {
                    false
                }
            }
    }

    fun shouldTipsShow(): Single<Boolean> {
        return Single
            .fromCallable {
                val accountConfig = prefs.accountConfig!!
                // Tips are shown only when both shouldShowTips and isTipsEnabled are true.
                return@fromCallable if (accountConfig.shouldShowTips) {
                    prefs.accountConfig!!.isTipsEnabled
                } else {
                    false
                }
            }
    }

    fun syncAccount(): Single<Account> {
        // The fetched account replaces the cached one on every sync, before any config values are
        // derived from it.
        return api.getAccountInfo()
            .doOnSuccess { account ->

                prefs.account = account

                // The default config is created only when none is stored, so existing settings
                // survive later syncs. Its showEstimateLater is one week ahead, so the estimate
                // prompt waits a week after the first sync.
                if (prefs.accountConfig == null) {

                    prefs.accountConfig = AccountConfig(
                        isAnonymousUserConverted = account.user.email != null,
                        isTipsEnabled = true,
                        isAutoStartShown = false,
                        isCustomPermissionShown = false,
                        isBlockWorking = true,
                        shouldShowTips = true,
                        shouldShowEstimate = true,
                        showEstimateLater = getEstimateRepeatTime(),
                        shouldShowFingerprintSetting = true,
                        isFingerprintEnabled = false,
                        endTimerBlocking = 0,
                        limitTimeUsed = 0,
                        shouldUpdateApps = true
                    )

                }

            }
            .flatMap { account -> // Изначально при запуске приложения, до входа в приложение
                    // предлагаем пользователю конвертацию. Тоесть, если user.email == null,
                    // то показываем, если не null, то считаем, что пользователь сконвертировался

                val user = account.user
                // By this point the config has been set either earlier or in the block just above.
                val accountConfig = prefs.accountConfig!!

                // Conversion is sticky: a config already marked converted stays converted, even if
                // the server returns no email.
                val isAnonymousUserConverted = (user.email != null) || (accountConfig.isAnonymousUserConverted)

                // The server's remaining time becomes an absolute end time. For example, timeLeft
                // = 60,000 ms at now = 1,000 gives 61,000. Any other blocking type resets the
                // value to 0.
                val endTimerBlocking = if (account.blockingType == BlockingType.TIMER &&
                    account.blockingObject is TimerBlocking
                ) {
                    System.currentTimeMillis() + account.blockingObject.timeLeft
                } else {
                    0L
                }

                // The used time is copied only for a LIMIT blocking with a LimitBlocking object;
                // anything else stores 0.
                val limitTimeUsed = if (account.blockingType == BlockingType.LIMIT &&
                    account.blockingObject is LimitBlocking
                ) {
                    account.blockingObject.used
                } else {
                    0L
                }

                // The account is emitted only after the config write completes, so subscribers see
                // updated values.
                updateAccountConfig(
                    isAnonymousUserConverted = isAnonymousUserConverted,
                    endTimerBlocking = endTimerBlocking,
                    limitTimeUsed = limitTimeUsed
                )
                    .andThen(Single.just(account))
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //
    //    Core
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////

    fun updateAccountConfig(
        isAnonymousUserConverted: Boolean? = null,
        isTipsEnabled: Boolean? = null,
        isAutoStartShown: Boolean? = null,
        isCustomPermissionShown: Boolean? = null,
        isBlockWorking: Boolean? = null,
        shouldShowTips: Boolean? = null,
        shouldShowEstimate: Boolean? = null,
        showEstimateLater: Long? = null,
        isFingerprintEnabled: Boolean? = null,
        shouldShowFingerprintSetting: Boolean? = null,
        endTimerBlocking: Long? = null,
        limitTimeUsed: Long? = null,
        shouldUpdateApps: Boolean? = null
    ): Completable {
        // Merges field by field: a null argument keeps the stored value. For example, passing only
        // shouldShowTips = false leaves the other twelve fields unchanged.
        return Completable
            .fromAction {

                val accountConfig = prefs.accountConfig
                // If no config is stored yet, nothing is written and the Completable still
                // completes without an error.
                if (accountConfig != null) {
                    prefs.accountConfig = accountConfig.copy(
                        isAnonymousUserConverted = isAnonymousUserConverted ?: accountConfig.isAnonymousUserConverted,
                        isTipsEnabled = isTipsEnabled ?: accountConfig.isTipsEnabled,
                        isAutoStartShown = isAutoStartShown ?: accountConfig.isAutoStartShown,
                        isCustomPermissionShown = isCustomPermissionShown ?: accountConfig.isCustomPermissionShown,
                        isBlockWorking = isBlockWorking ?: accountConfig.isBlockWorking,
                        shouldShowTips = shouldShowTips ?: accountConfig.shouldShowTips,
                        shouldShowEstimate = shouldShowEstimate ?: accountConfig.shouldShowEstimate,
                        showEstimateLater = showEstimateLater ?: accountConfig.showEstimateLater,
                        isFingerprintEnabled = isFingerprintEnabled ?: accountConfig.isFingerprintEnabled,
                        shouldShowFingerprintSetting = shouldShowFingerprintSetting ?: accountConfig.shouldShowFingerprintSetting,
                        endTimerBlocking = endTimerBlocking ?: accountConfig.endTimerBlocking,
                        limitTimeUsed = limitTimeUsed ?: accountConfig.limitTimeUsed,
                        shouldUpdateApps = shouldUpdateApps ?: accountConfig.shouldUpdateApps
                    )
                }

            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

    /**
     * setLanguage calls this with only the language set; the server call is the whole effect, and
     * no cached account field is updated here.
     */
    fun updateUser(
        firstName: String? = null,
        lastName: String? = null,
        email: String? = null,
        language: String? = null,
        timeZone: Int? = null

    ): Completable {
        // The server takes only the e-mail and the language of these; fields left null are not sent.
        return api
            .updateUserInfo(email = email, gender = null, country = null, language = language, age = null)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

}
