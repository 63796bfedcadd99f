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

import g.e.a.b

import i.a.a
import i.a.c
import i.a.h_2
import i.a.n_2
import i.a.u.e_2
import i.a.u.f_2
import i.a.v.e.a.i_2

import java.util.concurrent.Callable

import k.g_2

class UserInteractor(private val userRepository: UserRepository,
                     private val statisticInteractor: StatisticInteractor,
                     private val authenticationInteractor: AuthenticationInteractor) {

    /**
     * Fed from two places: Account emissions in init and every syncAccount result.
     */
    private val accountSubject = b<Account>()

    val share: n_2<Share>
        get() = statisticInteractor.share

    /**
     * The !! on t1 and t2 throws if either repository source yields null.
     */
    val settingsData: n_2<g_2<Account, AccountConfig, FingerprintStatus>>
        get() = n_2.q(
                userRepository.account, userRepository.accountConfig, authenticationInteractor.checkFingerprintAvailability(),
                f_2<Account, AccountConfig, FingerprintStatus, g_2<Account, AccountConfig, FingerprintStatus>> { t1, t2, t3: FingerprintStatus ->
                    g_2(t1!!, t2!!, t3)
                }
        )

    val account: n_2<Account>
        get() = userRepository.account

    val accountConfig: n_2<AccountConfig>
        get() = userRepository.accountConfig

    val unitableAccount: n_2<Any>
        get() = userRepository.unitableAccount

    val languages: n_2<List<LanguageModel>>
        get() = userRepository.languages

    val limitInfo: n_2<UsedLimitStatistic>
        get() = userRepository.limitInfo

    val mainStatistic: n_2<MainStatistic>
        get() = statisticInteractor.mainStatistic

    init {
        // Only values that are an Account reach the subject. Other values and errors are dropped.
        unitableAccount.m(e_2<Any> {
            if (it is Account) {
                accountSubject.accept(it)
            }
        }, e_2<Throwable> { })
    }

    fun getStatistic(chartMode: ChartMode, chartPeriod: ChartPeriod): n_2<Statistic> {
        return statisticInteractor.getStatistic(chartMode, chartPeriod)
    }

    fun observeAccountUpdates(): h_2<Account> {
        return accountSubject
    }

    fun updateLimitTimeUsed(used: Long): a {
        // Adds to the stored total, e.g. limitTimeUsed 120 plus used 30 stores 150. The read and
        // the write are separate steps.
        return accountConfig.g { config -> userRepository.updateAccountConfig(limitTimeUsed = config.limitTimeUsed + used) }
    }

    fun resetLimitTimeUsed(): a {
        // The current config is read but ignored. The total is always set to 0.
        return accountConfig.g { _ -> userRepository.updateAccountConfig(limitTimeUsed = 0) }
    }

    fun setGroupCode(groupCode: String): a {
        // Each account change below is followed by syncAccount, so accountSubject receives the
        // updated account.
        return i_2(userRepository.setGroupCode(groupCode).c(syncAccount()))
    }

    /**
     * confirmPinCode comes first, then pinCode. Only pinCode is stored, and only when the two are
     * equal.
     */
    fun setPinCode(confirmPinCode: String, pinCode: String): a {
        return i_2(i.a.v.e.a.c(Callable<c> {
            if (confirmPinCode == pinCode) {
                userRepository.setPinCode(pinCode)
            } else {
                // Mismatched confirmation: wait the delay, then fail
                i_2(setPinCodeDelay(300)).b(i.a.v.e.a.e_2(PinCodeError(false)))
            }
        }).c(syncAccount()))
    }

    fun setPinCodeDelay(delay: Long): n_2<Long> {
        return userRepository.setPinCodeDelay(delay)
    }

    fun removePinCode(pinCode: String): a {
        // The pin is checked before anything is cleared. Clearing also disables fingerprint and
        // sets shouldShowFingerprintSetting back to true.
        return i_2(authenticationInteractor.checkPinCode(pinCode)
                .b(userRepository.setPinCode(""))
                .b(userRepository.updateAccountConfig(isFingerprintEnabled = false, shouldShowFingerprintSetting = true))
                .c(syncAccount()))
    }

    fun deleteGroupCode(): a {
        return i_2(userRepository.deleteGroupCode().c(syncAccount()))
    }

    fun setBlockingMode(blockingType: BlockingType, blockingObject: BlockingObject): a {
        return i_2(userRepository.setBlockingMode(blockingType, blockingObject).c(syncAccount()))
    }

    fun setAutoStartSettingStatus(autoStart: Boolean): a {
        return userRepository.updateAccountConfig(isAutoStartEnabled = autoStart)
    }

    fun setCustomPermissionSettingStatus(customPermission: Boolean): a {
        return userRepository.updateAccountConfig(isCustomMenuEnabled = customPermission)
    }

    fun setCorrectBlockWorkingStatus(correctBlockWorking: Boolean): a {
        return userRepository.updateAccountConfig(isBlockWorking = correctBlockWorking)
    }

    fun setConvertAnonymousUserDeclined(): a {
        return userRepository.updateAccountConfig(shouldAnonymousUserConvertDeclined = true)
    }

    fun setFingerprintEnabled(pinCode: String, enabled: Boolean): a {
        // The fingerprint flag is written after authenticate in the chain.
        return authenticationInteractor.authenticate(pinCode, false)
                .b(userRepository.updateAccountConfig(isFingerprintEnabled = enabled))
    }

    fun syncAccount(): n_2<Account> = userRepository.syncAccount().e { accountSubject.accept(it) }

    fun convertAnonymousUser(email: String): a = userRepository.convertAnonymousUser(email)

    /**
     * clearData comes after the language change and sync in the chain.
     */
    fun updateUserLanguage(languageCode: String): a = i_2(userRepository.setLanguage(languageCode).c(syncAccount())).b(userRepository.clearData())

    fun deletePersonalData(): a = userRepository.deletePersonalData()

    fun updateUserEmail(email: String): a = i_2(userRepository.updateUser(email).c(syncAccount()))

    fun checkBlockWorkCorrect(): n_2<Boolean> = userRepository.accountConfig.k { it.isBlockWorking }

    fun shouldConvertAnonymousUser(): n_2<Boolean> = userRepository.shouldConvertAnonymousUser()

    fun clearAppData(): a = userRepository.clearAppData()

    fun enableFingerprintManually(): n_2<Boolean> {
        return authenticationInteractor.checkFingerprintAvailability()
                .f { status ->
                    when (status) {
                        // ENABLED returns true without writing. Any status other than ENABLED or
                        // DISABLED returns false.
                        FingerprintStatus.ENABLED -> n_2.j(true)
                        FingerprintStatus.DISABLED -> {
                            // DISABLED stores the flag as true and returns the same value.
                            val confirmed = true
                            userRepository.updateAccountConfig(isFingerprintEnabled = confirmed).c(n_2.j(confirmed))
                        }
                        else -> n_2.j(false)
                    }
                }
    }

    fun checkShowFingerprintSettingStatus(): n_2<Boolean> {
        // Shown only when a pin exists, the config still allows it, and the status is DISABLED or
        // NON_REGISTERED.
        return settingsData.f { (first, second, third) ->
            val shouldShow = first.hasPin
                    && second.shouldShowFingerprintSetting
                    && (third == FingerprintStatus.DISABLED || third == FingerprintStatus.NON_REGISTERED)
            if (shouldShow) {
                // Clearing the flag makes later checks return false until removePinCode sets it
                // back to true.
                userRepository.updateAccountConfig(shouldShowFingerprintSetting = false).c(n_2.j(shouldShow))
            } else {
                n_2.j(shouldShow)
            }
        }
    }

    fun checkFingerprintAvailability(): n_2<Boolean> = authenticationInteractor.checkFingerprintAvailability()
            .f { status ->
                val enabled = status == FingerprintStatus.ENABLED
                // Stores the status as the flag: true only for ENABLED, and false for every other
                // status.
                userRepository.updateAccountConfig(isFingerprintEnabled = enabled).c(n_2.j(enabled))
            }

    fun sendReport(name: String, email: String, feedback: String): n_2<ReportAnswer> = userRepository.sendReport(name, email, feedback)
}
