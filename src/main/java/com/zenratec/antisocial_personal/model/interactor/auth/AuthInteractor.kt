/*
 * Coordinates login, account sync, wizard data and logout by chaining the auth repository with the
 * user and PIN-code interactors. anonymousLogin and sendWizardData both finish by syncing the
 * account.
 */
package com.zenratec.antisocial_personal.model.interactor.auth

import io.reactivex.Completable
import io.reactivex.Single

import com.zenratec.antisocial_personal.entities.Gender
import com.zenratec.antisocial_personal.model.interactor.pincode.PinCodeInteractor
import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor
import com.zenratec.antisocial_personal.model.repository.auth.AuthRepository
import com.zenratec.antisocial_personal.model.system.NotificationManager

class AuthInteractor(
        private val authRepository: AuthRepository,
        private val userInteractor: UserInteractor,
        private val pinCodeInteractor: PinCodeInteractor,
        private val notificationManager: NotificationManager
) {

    fun isLoggedIn(): Boolean {
        return authRepository.isLoggedIn()
    }

    fun anonymousLogin(): Single<Boolean> {
        return authRepository.anonymousLogin()
                .flatMap {
                    // The sync runs only for accounts with personal info. The result is true after
                    // a successful sync and false when no sync was needed.
                    if (it.hasPersonalInfo) {
                        userInteractor.syncAccount()
                                .map { true }
                    } else {
                        Single.just(false)
                    }
                }
                .doOnSubscribe {
                    // This runs at subscription, before the login request, so an old error
                    // notification is closed even if the login then fails.
                    notificationManager.closeErrorNotification()
                }
    }

    fun syncAccount(): Completable {
        return userInteractor.syncAccount()
                .flatMapCompletable {
                    // When the synced account has a PIN but no email, setPinCode is called with
                    // two empty strings. Every other account completes at once.
                    if (it.hasPin && it.user.email == null) {
                        pinCodeInteractor.setPinCode("", "")
                    } else {
                        Completable.complete()
                    }
                }
    }

    fun sendWizardData(gender: Gender, step: Int): Completable {
        return authRepository.sendWizardData(gender, step)
                .andThen(userInteractor.syncAccount())
                .ignoreElement()
    }

    fun logout() {
        userInteractor.stopDetectComponent()
        authRepository.clearUserData()
    }
}
