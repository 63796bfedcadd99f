/*
 * Provides the user operations built on the user repository, the statistic and authentication
 * interactors, and keeps the last known account in a replaying relay. Many account writes first
 * change the repository and then call syncAccount, which fetches the account and pushes it into
 * the relay, so observeAccountUpdates subscribers see the refreshed account. Writes that only
 * touch the account config do not resync. The relay is first seeded in init from unitableAccount.
 * The fingerprint methods read the device status from the authentication interactor and store the
 * resulting flags in the config.
 */
package com.zenratec.antisocial_personal.model.interactor.user

import com.zenratec.antisocial_personal.deprecated.logic.model.LanguageModel
import com.zenratec.antisocial_personal.entities.Account
import com.zenratec.antisocial_personal.entities.AccountConfig
import com.zenratec.antisocial_personal.entities.BlockingObject
import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.entities.ChartMode
import com.zenratec.antisocial_personal.entities.ChartPeriod
import com.zenratec.antisocial_personal.entities.FingerprintStatus
import com.zenratec.antisocial_personal.entities.MainStatistic
import com.zenratec.antisocial_personal.entities.ReportAnswer
import com.zenratec.antisocial_personal.entities.Share
import com.zenratec.antisocial_personal.entities.Statistic
import com.zenratec.antisocial_personal.entities.UsedLimitStatistic
import com.zenratec.antisocial_personal.exceptions.PinCodeError
import com.zenratec.antisocial_personal.model.interactor.authentication.AuthenticationInteractor
import com.zenratec.antisocial_personal.model.interactor.statistic.StatisticInteractor
import com.zenratec.antisocial_personal.model.repository.user.UserRepository

import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3

class UserInteractor(private val userRepository: UserRepository,
                     private val statisticInteractor: StatisticInteractor,
                     private val authenticationInteractor: AuthenticationInteractor) {

    /**
     * Starts empty and is filled only by the init seed and by each successful syncAccount; a new
     * subscriber gets the latest value.
     */
    private val accountSubject = BehaviorRelay.create<Account>()

    val share: Single<Share>
        get() = statisticInteractor.getShare()

    /**
     * The !! on account and config throws if either repository source yields null.
     */
    val settingsData: Single<Triple<Account, AccountConfig, FingerprintStatus>>
        get() = Single.zip(
                userRepository.getAccount(), userRepository.getAccountConfig(), authenticationInteractor.checkFingerprintAvailability(),
                Function3<Account, AccountConfig, FingerprintStatus, Triple<Account, AccountConfig, FingerprintStatus>> { account, config, fingerprintStatus: FingerprintStatus ->
                    Triple(account!!, config!!, fingerprintStatus)
                }
        )

    /**
     * Not cached: each subscription asks the repository again.
     */
    val account: Single<Account>
        get() = userRepository.getAccount()

    val accountConfig: Single<AccountConfig>
        get() = userRepository.getAccountConfig()

    /**
     * Typed Any, so init forwards the value to the relay only when it is an Account.
     */
    val unitableAccount: Single<Any>
        get() = userRepository.getUnitableAccount()

    val languages: Single<List<LanguageModel>>
        get() = userRepository.getLanguages()

    val limitInfo: Single<UsedLimitStatistic>
        get() = userRepository.getLimitInfo()

    val mainStatistic: Single<MainStatistic>
        get() = statisticInteractor.getMainStatistic()

    init {
        // The subscription is made once at construction. An error goes to the empty handler,
        // leaving the relay without a value until syncAccount succeeds.
        unitableAccount.subscribe(Consumer<Any> {
            if (it is Account) {
                accountSubject.accept(it)
            }
        }, Consumer<Throwable> { })
    }

    fun getStatistic(chartMode: ChartMode, chartPeriod: ChartPeriod): Single<Statistic> {
        return statisticInteractor.getStatistic(chartMode, chartPeriod)
    }

    fun observeAccountUpdates(): Observable<Account> {
        return accountSubject
    }

    fun updateLimitTimeUsed(used: Long): Completable {
        // Read-then-write on the stored total: with 600 stored, a call with used = 120 writes 720.
        return accountConfig.flatMapCompletable { config -> userRepository.updateAccountConfig(limitTimeUsed = config.limitTimeUsed + used) }
    }

    fun resetLimitTimeUsed(): Completable {
        // The config that is read is discarded. The read only orders the write after loading, and
        // a failed read skips the reset.
        return accountConfig.flatMapCompletable { _ -> userRepository.updateAccountConfig(limitTimeUsed = 0) }
    }

    fun setGroupCode(groupCode: String): Completable {
        // syncAccount runs only after the group code is saved, and a failed sync fails the whole
        // Completable.
        return userRepository.setGroupCode(groupCode).andThen(syncAccount()).ignoreElement()
    }

    fun setPinCode(confirmPinCode: String, pinCode: String): Completable {
        // Deferred so the comparison runs at subscribe time. On a mismatch the error ends the
        // chain, so syncAccount is not called.
        return Completable.defer {
            if (confirmPinCode == pinCode) {
                userRepository.setPinCode(pinCode)
            } else {
                // Mismatched confirmation: wait the delay, then fail
                setPinCodeDelay(300).ignoreElement().andThen(Completable.error(PinCodeError(false)))
            }
        }.andThen(syncAccount()).ignoreElement()
    }

    fun setPinCodeDelay(delay: Long): Single<Long> {
        return userRepository.setPinCodeDelay(delay)
    }

    fun removePinCode(pinCode: String): Completable {
        // checkPinCode must pass first, so a wrong pin errors before anything changes. Then an
        // empty pin is stored, fingerprint is turned off, the fingerprint-setting prompt is
        // re-armed for checkShowFingerprintSettingStatus, and the account is synced.
        return authenticationInteractor.checkPinCode(pinCode)
                .andThen(userRepository.setPinCode(""))
                .andThen(userRepository.updateAccountConfig(isFingerprintEnabled = false, shouldShowFingerprintSetting = true))
                .andThen(syncAccount())
                .ignoreElement()
    }

    fun deleteGroupCode(): Completable {
        return userRepository.deleteGroupCode().andThen(syncAccount()).ignoreElement()
    }

    fun setBlockingMode(blockingType: BlockingType, blockingObject: BlockingObject): Completable {
        return userRepository.setBlockingMode(blockingType, blockingObject).andThen(syncAccount()).ignoreElement()
    }

    /**
     * This setter and the next two write only the config and do not call syncAccount, so account
     * observers are not notified.
     */
    fun setAutoStartSettingStatus(autoStart: Boolean): Completable {
        return userRepository.updateAccountConfig(isAutoStartShown = autoStart)
    }

    fun setCustomPermissionSettingStatus(customPermission: Boolean): Completable {
        return userRepository.updateAccountConfig(isCustomPermissionShown = customPermission)
    }

    fun setCorrectBlockWorkingStatus(correctBlockWorking: Boolean): Completable {
        return userRepository.updateAccountConfig(isBlockWorking = correctBlockWorking)
    }

    fun setConvertAnonymousUserDeclined(): Completable {
        // A declined conversion is kept as the converted flag, so shouldConvertAnonymousUser no
        // longer offers it.
        return userRepository.updateAccountConfig(isAnonymousUserConverted = true)
    }

    fun setFingerprintEnabled(pinCode: String, enabled: Boolean): Completable {
        // The flag is written only after authenticate completes, so a failed authentication leaves
        // the config unchanged.
        return authenticationInteractor.authenticate(pinCode, false)
                .andThen(userRepository.updateAccountConfig(isFingerprintEnabled = enabled))
    }

    /**
     * Only a successful sync reaches the relay; on failure observers keep the previous account.
     */
    fun syncAccount(): Single<Account> = userRepository.syncAccount().doOnSuccess { accountSubject.accept(it) }

    fun convertAnonymousUser(email: String): Completable = userRepository.convertAnonymousUser(email)

    /**
     * Order matters: the language is set, the account is synced, and clearData runs last, after
     * the refreshed account is in the relay.
     */
    fun updateUserLanguage(languageCode: String): Completable = userRepository.setLanguage(languageCode).andThen(syncAccount()).ignoreElement().andThen(userRepository.clearData())

    fun deletePersonalData(): Completable = userRepository.deletePersonalData()

    fun updateUserEmail(email: String): Completable = userRepository.updateUser(email = email).andThen(syncAccount()).ignoreElement()

    /**
     * Reads the flag that setCorrectBlockWorkingStatus stores.
     */
    fun checkBlockWorkCorrect(): Single<Boolean> = userRepository.getAccountConfig().map { it.isBlockWorking }

    fun shouldConvertAnonymousUser(): Single<Boolean> = userRepository.shouldConvertAnonymousUser()

    fun clearAppData(): Completable = userRepository.clearAppData()

    fun enableFingerprintManually(): Single<Boolean> {
        return authenticationInteractor.checkFingerprintAvailability()
                .flatMap { status ->
                    when (status) {
                        // ENABLED returns true without writing anything.
                        FingerprintStatus.ENABLED -> Single.just(true)
                        // DISABLED stores isFingerprintEnabled = true and then emits true.
                        FingerprintStatus.DISABLED -> {
                            val confirmed = true
                            userRepository.updateAccountConfig(isFingerprintEnabled = confirmed).andThen(Single.just(confirmed))
                        }
                        else -> Single.just(false)
                    }
                }
    }

    fun checkShowFingerprintSettingStatus(): Single<Boolean> {
        // The prompt is shown when the account has a pin, the config still allows it, and the
        // status is DISABLED or NON_REGISTERED.
        return settingsData.flatMap { (account, config, fingerprintStatus) ->
            val shouldShow = account.hasPin
                    && config.shouldShowFingerprintSetting
                    && (fingerprintStatus == FingerprintStatus.DISABLED || fingerprintStatus == FingerprintStatus.NON_REGISTERED)
            // This is a one-shot check. A true result clears shouldShowFingerprintSetting before
            // emitting, so with hasPin = true and status NON_REGISTERED the first call emits true
            // and the next emits false, until removePinCode sets the flag again.
            if (shouldShow) {
                userRepository.updateAccountConfig(shouldShowFingerprintSetting = false).andThen(Single.just(shouldShow))
            } else {
                Single.just(shouldShow)
            }
        }
    }

    fun checkFingerprintAvailability(): Single<Boolean> = authenticationInteractor.checkFingerprintAvailability()
            .flatMap { status ->
                val enabled = status == FingerprintStatus.ENABLED
                // Unlike enableFingerprintManually, this writes the flag on every call so that the
                // config mirrors the device: ENABLED stores true, and any other status stores
                // false.
                userRepository.updateAccountConfig(isFingerprintEnabled = enabled).andThen(Single.just(enabled))
            }

    fun sendReport(name: String, email: String, feedback: String): Single<ReportAnswer> = userRepository.sendReport(name, email, feedback)
}
