/*
 * Runs the startup gate before the main tabs: it checks authentication, waits until the required
 * permissions are granted, may offer to convert an anonymous user, syncs application data and then
 * makes the tabs screen the new root. The flow starts in onFirstViewAttach through
 * checkAuthentication; if authentication is needed, the view shows a dialog and startPrefetchLogic
 * runs only after the submit callback. The permission steps wait on PermissionDelegate result
 * streams, and checkTrial waits on convertAnonymousSubject, which the two dialog callbacks
 * complete. Failures are logged to Firebase Analytics and shown as error dialogs that carry a
 * Bundle tag naming the failed operation, which onErrorDialogClicked reads to choose a follow-up.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.prefetch

import android.os.Build
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenratec.antisocial_personal.Screens
import com.zenratec.antisocial_personal.entities.PermissionType
import com.zenratec.antisocial_personal.model.data.PermissionDelegate
import com.zenratec.antisocial_personal.model.interactor.apps.ApplicationsInteractor
import com.zenratec.antisocial_personal.model.interactor.authentication.AuthenticationInteractor
import com.zenratec.antisocial_personal.model.interactor.statistic.StatisticInteractor
import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor
import com.zenratec.antisocial_personal.model.system.FlowRouter
import com.zenratec.antisocial_personal.model.system.ResourceManager
import com.zenratec.antisocial_personal.model.system.SchedulerProvider
import com.zenratec.antisocial_personal.presentation.global.BasePresenter
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler
import com.zenratec.antisocial_personal.ui.global.dialogs.AuthenticationDialogType
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import java.util.concurrent.TimeUnit

class PrefetchPresenter(
    private val userInteractor: UserInteractor,
    private val authenticationInteractor: AuthenticationInteractor,
    private val applicationsInteractor: ApplicationsInteractor,
    private val statisticInteractor: StatisticInteractor,
    private val permissionDelegate: PermissionDelegate,
    private val router: FlowRouter,
    private val errorHandler: ErrorHandler,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val schedulerProvider: SchedulerProvider,
    private val resourceManager: ResourceManager
) : BasePresenter<PrefetchView>() {

    /**
     * Links the convert-anonymous dialog to checkTrial: a dialog callback emits one value and
     * completes it, which lets the chain continue. As a PublishSubject, it does not replay values
     * sent before checkTrial subscribes.
     */
    val convertAnonymousSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * A true result shows the dialog and pauses until onAuthenticationDialogSubmitClicked; a false
     * result starts the prefetch chain at once. Errors are tagged so the error dialog can rerun
     * this check.
     */
    private fun checkAuthentication() {
        connect(
            authenticationInteractor.shouldAuthenticate().subscribe(
                { shouldAuth ->
                    if (shouldAuth) viewState.showAuthenticationDialog()
                    else startPrefetchLogic()
                },
                { error ->
                    val data = Bundle().apply {
                        putString(KEY_DATA_OPERATION, KEY_OPERATION_CHECK_AUTHENTICATION)
                    }

                    handleError(
                        error = error,
                        data = data
                    )
                }
            )
        )
    }

    /**
     * Completes at once if autostart is already granted; otherwise it stores the autostart setting
     * as on for each result, and it completes only after the result stream completes.
     */
    private fun checkAutostart(): Completable {
        val autostartPermissionType = PermissionType.AUTOSTART

        return if (permissionDelegate.isPermissionGranted(autostartPermissionType)) Completable.complete()
        else permissionDelegate.observePermissionResult(autostartPermissionType)
            .flatMapCompletable { userInteractor.setAutoStartSettingStatus(true) }
    }

    /**
     * Emits true only when both permissions are granted. Draw overlay is checked only on Android
     * 10 (Q) and later; below that it counts as true. zip pairs emissions in order.
     */
    private fun checkCommonPermissions(): Observable<Boolean> {
        val usageAccess = checkPermission(true, PermissionType.USAGE_ACCESS)
        val drawOverlay = checkPermission(
            shouldRequestPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q,
            permissionType = PermissionType.DRAW_OVERLAY
        )

        return Observable.zip(
            usageAccess,
            drawOverlay,
            BiFunction { usageAccessPermission: Boolean, drawOverlayPermission: Boolean ->
                usageAccessPermission && drawOverlayPermission
            }
        )
    }

    /**
     * Same pattern as checkAutostart for the manufacturer-specific block permission, but stores
     * each emitted result value instead of a fixed true.
     */
    private fun checkCustomBlock(): Completable {
        return if (permissionDelegate.isPermissionGranted(PermissionType.CUSTOM_BLOCK(resourceManager.manufacturer()))) Completable.complete()
        else permissionDelegate.observePermissionResult(PermissionType.CUSTOM_BLOCK(resourceManager.manufacturer()))
            .flatMapCompletable { userInteractor.setCustomPermissionSettingStatus(it) }
    }

    /**
     * concatArray subscribes to each check only after the previous one completes, so the three run
     * strictly in this order.
     */
    private fun checkCustomPermissions(): Completable {
        return Completable.concatArray(
            checkAutostart(),
            checkIgnoreBatteryOptimization(),
            checkCustomBlock()
        )
    }

    /**
     * Result values are dropped, so only completion of the stream matters here, not whether the
     * permission was granted.
     */
    private fun checkIgnoreBatteryOptimization(): Completable {
        val permissionType = PermissionType.IGNORE_BATTERY_OPTIMIZATION

        return if (permissionDelegate.isPermissionGranted(permissionType)) Completable.complete()
        else permissionDelegate.observePermissionResult(permissionType).ignoreElements()
    }

    /**
     * Yields true directly when the permission need not be requested or is already granted;
     * otherwise it forwards the delegate's result stream.
     */
    private fun checkPermission(shouldRequestPermission: Boolean, permissionType: PermissionType): Observable<Boolean> {
        return if (shouldRequestPermission) {
            if (permissionDelegate.isPermissionGranted(permissionType)) Observable.just(true)
            else permissionDelegate.observePermissionResult(permissionType)
        } else {
            Observable.just(true)
        }
    }

    /**
     * A failed query counts as no. On yes, subscribing to the subject shows the dialog, and the
     * chain waits until a dialog callback completes it. The emitted true or false is discarded, so
     * both answers lead on to prepareApp.
     */
    private fun checkTrial(): Completable {
        return userInteractor.shouldConvertAnonymousUser()
            .onErrorReturn { false }
            .flatMapObservable { promoModuleReceived ->
                if (promoModuleReceived) {
                    convertAnonymousSubject.doOnSubscribe { viewState.showConvertAnonymousUserDialog() }
                } else {
                    Observable.just(false)
                }
            }
            .ignoreElements()
    }

    /**
     * Reached after the user confirms a prefetch error dialog. Its own errors carry no operation
     * tag, so their dialog starts no further action.
     */
    private fun deleteAllData() {
        connect(
            userInteractor.clearAppData().subscribe(
                { },
                { error -> handleError(error, null) }
            )
        )
    }

    /**
     * The "error" entry goes only into the analytics copy; the dialog gets the original data
     * Bundle, so onErrorDialogClicked sees just the operation tag, or null.
     */
    private fun handleError(error: Throwable, data: Bundle?) {
        val analyticsData = Bundle()
        if (data != null) analyticsData.putAll(data)
        analyticsData.putString("error", error.stackTrace.contentToString())
        firebaseAnalytics.logEvent("prefetch_error", analyticsData)

        errorHandler.proceed(error) { id, message -> viewState.showErrorDialog(id, message, data) }
    }

    private fun navigateToMainScreen() {
        router.newRootScreen(Screens.AntiSocialTabs)
    }

    /**
     * Sync steps run strictly in sequence. An IOException from any step completes the chain, so
     * navigation still happens, while other errors reach the prefetch error handler.
     */
    private fun prepareApp(): Completable {
        return applicationsInteractor.checkApps()
            .andThen(applicationsInteractor.checkForNewApps())
            .andThen(applicationsInteractor.uploadAppsUpdates())
            .andThen(statisticInteractor.sendAllLaunchedApps())
            .andThen(applicationsInteractor.uploadModifiedApps())
            .onErrorComplete { it is IOException }
    }

    /**
     * Order: common permissions, custom permissions, trial conversion, app preparation, then
     * navigation on the UI thread.
     */
    private fun startPrefetchLogic() {
        connect(
            Observable
                .defer { checkCommonPermissions() }
                .map {
                    // Turns false into an error so that retryWhen below resubscribes.
                    if (!it) {
                        throw SecurityException("Common permissions not granted")
                    }
                    it
                }
                // Check the common permissions again every second until they are granted
                .retryWhen { error -> error.delay(1, TimeUnit.SECONDS) }
                .flatMapCompletable { checkCustomPermissions() }
                .andThen(checkTrial())
                .andThen(prepareApp())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { navigateToMainScreen() },
                    { error ->
                        val data = Bundle().apply {
                            putString(KEY_DATA_OPERATION, KEY_OPERATION_PREFETCH_LOGIC)
                        }

                        handleError(
                            error = error,
                            data = data
                        )
                    }
                )
        )
    }

    /**
     * Only AUTHENTICATE resumes the flow; other dialog types leave the screen waiting.
     */
    fun onAuthenticationDialogSubmitClicked(type: AuthenticationDialogType) {
        if (type == AuthenticationDialogType.AUTHENTICATE) startPrefetchLogic()
    }

    fun onBackClicked() {
        router.exit()
    }

    /**
     * Declining is stored first; only on success is false emitted and the subject completed, which
     * lets checkTrial finish. On failure the flow stays paused, and the error dialog's
     * convert-anonymous tag has no follow-up in onErrorDialogClicked.
     */
    fun onConvertAnonymousUserDialogCancelClicked() {
        connect(
            userInteractor.setConvertAnonymousUserDeclined().subscribe(
                {
                    convertAnonymousSubject.onNext(false)
                    convertAnonymousSubject.onComplete()
                },
                { error ->
                    val data = Bundle().apply {
                        putString(KEY_DATA_OPERATION, KEY_OPERATION_CONVERT_ANONYMOUS)
                    }

                    handleError(
                        error = error,
                        data = data
                    )
                }
            )
        )
    }

    /**
     * Same as the cancel path, but emits true after conversion with the given email succeeds.
     */
    fun onConvertAnonymousUserDialogSubmitClicked(email: String) {
        connect(
            userInteractor.convertAnonymousUser(email).subscribe(
                {
                    convertAnonymousSubject.onNext(true)
                    convertAnonymousSubject.onComplete()
                },
                { error ->
                    val data = Bundle().apply {
                        putString(KEY_DATA_OPERATION, KEY_OPERATION_CONVERT_ANONYMOUS)
                    }

                    handleError(
                        error = error,
                        data = data
                    )
                }
            )
        )
    }

    /**
     * The logout dialog id takes precedence. Otherwise the tag decides: an authentication failure
     * reruns the check, a prefetch failure clears app data, and any other or missing tag does
     * nothing.
     */
    fun onErrorDialogClicked(dialogId: String, data: Bundle?) {
        when (dialogId) {
            ErrorHandler.KEY_AUTHORIZATION_LOGOUT_DIALOG -> errorHandler.logout()

            else -> when (data?.getString(KEY_DATA_OPERATION)) {
                KEY_OPERATION_CHECK_AUTHENTICATION -> checkAuthentication()

                KEY_OPERATION_PREFETCH_LOGIC -> deleteAllData()
            }
        }
    }

    // -----------------------------------------------------------------------------------------
    // Base
    // -----------------------------------------------------------------------------------------

    override fun onFirstViewAttach() {
        // Moxy calls this once for the presenter, so the flow is not restarted when the view
        // reattaches.
        checkAuthentication()
    }

    fun onResumed() {
        // Called by the view on each resume, so analytics records this screen every time it
        // becomes visible.
        viewState.setAnalyticsCurrentScreen(firebaseAnalytics)
    }

    // -----------------------------------------------------------------------------------------
    // Companion
    // -----------------------------------------------------------------------------------------

    companion object {
        /**
         * Bundle key holding the failed operation; the three tags below are the values
         * onErrorDialogClicked checks.
         */
        private const val KEY_DATA_OPERATION = "key data operation"
        private const val KEY_OPERATION_PREFETCH_LOGIC = "key operation prefetch logic"
        private const val KEY_OPERATION_CHECK_AUTHENTICATION = "key operation check authentication"
        private const val KEY_OPERATION_CONVERT_ANONYMOUS = "key operation convert anonymous"
    }
}
