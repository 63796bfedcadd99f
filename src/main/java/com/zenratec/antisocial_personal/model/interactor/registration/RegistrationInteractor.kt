/*
 * Coordinates login, onboarding and account teardown by chaining calls to RegistrationRepository,
 * UserInteractor and DetectAppInteractor. Login and wizard submission can both end in an account
 * sync. logout stops detection before clearing user data, and deletePersonalData runs logout only
 * after the deletion succeeds.
 */
package com.zenratec.antisocial_personal.model.interactor.registration

import com.zenratec.antisocial_personal.entities.Gender
import com.zenratec.antisocial_personal.model.interactor.detectapp.DetectAppInteractor
import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor
import com.zenratec.antisocial_personal.model.repository.registration.RegistrationRepository
import com.zenratec.antisocial_personal.model.system.NotificationManager

import io.reactivex.Completable
import io.reactivex.Single

class RegistrationInteractor(
    private val registrationRepository: RegistrationRepository,
    private val userInteractor: UserInteractor,
    private val notificationManager: NotificationManager,
    private val detectAppInteractor: DetectAppInteractor
) {

    fun isLoggedIn(): Boolean = registrationRepository.isLoggedIn()

    /**
     * Emits true only when the login returns personal info and the account sync that follows
     * succeeds. Otherwise it emits false without syncing. The error notification is closed each
     * time the Single is subscribed.
     */
    fun anonymousLogin(): Single<Boolean> = registrationRepository
        .anonymousLogin()
        .flatMap { accessPersonalAccount ->
            if (accessPersonalAccount.hasPersonalInfo) {
                userInteractor
                    .syncAccount()
                    .map { true }
            } else {
                Single.just(false)
            }
        }.doOnSubscribe {
            notificationManager.closeErrorNotification()
        }

    fun sendWizardData(gender: Gender, age: Int): Completable = registrationRepository.sendWizardData(gender, age)
        .andThen(userInteractor.syncAccount())
        .ignoreElement()

    fun logout(): Completable = detectAppInteractor.stopDetectComponent().andThen(registrationRepository.clearUserData())

    fun deletePersonalData(): Completable = userInteractor.deletePersonalData().andThen(logout())

    /**
     * An account with a pin but no email gets a setPinCode call with two empty strings. Any other
     * account completes immediately.
     */
    fun getAccount(): Completable = userInteractor.account.flatMapCompletable {
        if (it.hasPin && it.user.email == null) {
            userInteractor.setPinCode("", "")
        } else {
            Completable.complete()
        }
    }
}
