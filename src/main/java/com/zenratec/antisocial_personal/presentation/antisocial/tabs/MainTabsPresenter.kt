/*
 * Drives the main tabs screen by forwarding navigation and tab clicks to the router and the view,
 * and by tying the view to several interactors. On first attach it watches for the rate prompt and
 * checks icons, and on each resume it checks the detect component and the correct-work permission
 * and sends launched-app statistics. Failed rate prompt actions are tagged in a Bundle and shown
 * as error dialogs whose confirmation re-runs the same action, while other failures become plain
 * messages. Search mode is a view flag, and the search text goes to the black list interactor.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs

import android.annotation.SuppressLint
import android.os.Bundle
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.Screens.ExternalBrowserFlow
import com.zenratec.antisocial_personal.Screens.SettingsFlow
import com.zenratec.antisocial_personal.entities.PermissionType
import com.zenratec.antisocial_personal.model.data.PermissionDelegate
import com.zenratec.antisocial_personal.model.interactor.apps.ApplicationsInteractor
import com.zenratec.antisocial_personal.model.interactor.blacklist.BlackListInteractor
import com.zenratec.antisocial_personal.model.interactor.detectapp.DetectAppInteractor
import com.zenratec.antisocial_personal.model.interactor.estimate.EstimateInteractor
import com.zenratec.antisocial_personal.model.interactor.statistic.StatisticInteractor
import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor
import com.zenratec.antisocial_personal.model.system.FlowRouter
import com.zenratec.antisocial_personal.model.system.ResourceManager
import com.zenratec.antisocial_personal.presentation.global.BasePresenter
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class MainTabsPresenter(
    private val router: FlowRouter, private val estimateInteractor: EstimateInteractor,
    private val statisticInteractor: StatisticInteractor,
    private val errorHandler: ErrorHandler,
    private val resourceManager: ResourceManager,
    private val detectAppInteractor: DetectAppInteractor,
    private val applicationsInteractor: ApplicationsInteractor,
    private val permissionDelegate: PermissionDelegate,
    private val userInteractor: UserInteractor,
    private val blackListInteractor: BlackListInteractor

) : BasePresenter<MainTabsView>() {

    /**
     * Bundle key and its values name which rate prompt action failed, so the error dialog can hand
     * that action back for a retry.
     */
    companion object {
        private const val KEY_DATA_OPERATION = "key data operation"
        private const val KEY_OPERATION_ESTIMATE_LATER = "key operation estimate later"
        private const val KEY_OPERATION_ESTIMATE_CANCEL = "key operation estimate cancel"
        private const val KEY_OPERATION_ESTIMATE_RATE = "key operation estimate rate"
    }

    fun onBackPressed() {
        router.exit()
    }

    fun onTabSelected(screenKey: String) {
        viewState.selectTab(screenKey)
    }

    /**
     * Runs once per presenter: every true value from the estimate updates asks the view to show
     * the rate dialog.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        estimateInteractor.observeEstimateUpdates()
            .subscribe({
                if (it) viewState.showEstimateDialog()
            }).connect()
        checkIcons()
    }

    @SuppressLint("CheckResult")
    private fun checkIcons() {
        applicationsInteractor.checkIcons().subscribe(
            {

            },
            {
                handleError(it)
            }
        )
    }

    fun onResumed() {
        // Errors from the detect component check are dropped by the empty error handler.
        detectAppInteractor.checkDetectComponent().subscribe({}, {}).connect()
        // Waits 300 ms on the computation scheduler before the permission check, then moves to the
        // main thread so handleError reaches viewState there.
        Single.timer(300, TimeUnit.MILLISECONDS, Schedulers.computation())
            .flatMapCompletable { checkCorrectWork() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {

                },
                {
                    handleError(it)
                }
            )
            .connect()

        // Failures here are shown as a plain message because no bundle is passed.
        statisticInteractor.sendAllLaunchedApps().subscribe(
            {

            },
            {
                handleError(it)
            }
        )
            .connect()
    }

    /**
     * Completes at once if the correct-work permission is already granted; otherwise it waits for
     * the permission result stream and then stores the correct block working status as true.
     */
    private fun checkCorrectWork(): Completable {
        val permissionType = PermissionType.CORRECT_WORK
        return if (permissionDelegate.isPermissionGranted(permissionType)) {
            Completable.complete()
        } else {
            permissionDelegate.observePermissionResult(permissionType)
                .flatMapCompletable {
                    userInteractor.setCorrectBlockWorkingStatus(true)
                }
        }
    }

    /**
     * With no bundle the error becomes a plain message; with a bundle it becomes an error dialog
     * that carries the bundle, so its submit button can retry the operation through
     * onErrorDialogSubmitClicked.
     */
    private fun handleError(error: Throwable, bundle: Bundle? = null) {
        if (bundle == null)
            errorHandler.proceed(error, { message -> viewState.showMessage(message) })
        else
            errorHandler.proceed(error, { tag, message ->
                viewState.showErrorDialog(tag, message, bundle)
            })
    }

    fun onErrorDialogSubmitClicked(dialogId: String, data: Bundle?) {
        when (dialogId) {
            // The authorization logout dialog needs no bundle and just logs out.
            ErrorHandler.KEY_AUTHORIZATION_LOGOUT_DIALOG -> {
                errorHandler.logout(true)
            }
            else -> {
                // Any other dialog id must carry the operation bundle, and a null one throws. A
                // missing or unknown operation value matches no branch and does nothing.
                if (data == null) throw NullPointerException("Data must be not null.")
                // For example, a failed setEstimateShowLater leaves KEY_DATA_OPERATION set to
                // KEY_OPERATION_ESTIMATE_LATER, so submitting the dialog calls
                // onEstimateDialogLaterClicked again.
                when (data.getString(KEY_DATA_OPERATION)) {
                    KEY_OPERATION_ESTIMATE_LATER -> onEstimateDialogLaterClicked()
                    KEY_OPERATION_ESTIMATE_CANCEL -> onEstimateDialogCancelClicked()
                    KEY_OPERATION_ESTIMATE_RATE -> onEstimateDialogRateClicked()
                }
            }
        }
    }

    // Estimate dialog callbacks

    fun onEstimateDialogCancelClicked() {
        // Turns off future rate prompts; on failure the cancel operation is tagged so the dialog
        // can retry it.
        estimateInteractor.setEstimateShow(false)
            .subscribe(
                {

                },
                {
                    val bundle =
                        Bundle().apply { putString(KEY_DATA_OPERATION, KEY_OPERATION_ESTIMATE_CANCEL) }
                    handleError(it, bundle)
                }
            ).connect()
    }

    fun onEstimateDialogLaterClicked() {
        // On failure the later operation is tagged, so confirming the error dialog runs this same
        // method again.
        estimateInteractor.setEstimateShowLater()
            .subscribe(
                {

                },
                {
                    val bundle = Bundle().apply { putString(KEY_DATA_OPERATION, KEY_OPERATION_ESTIMATE_LATER) }
                    handleError(it, bundle)
                }
            ).connect()
    }

    fun onEstimateDialogRateClicked() {
        // The store page opens only after the prompt has been turned off; if that fails, nothing
        // opens and a retry of the rate action is offered.
        estimateInteractor.setEstimateShow(false)
            .subscribe(
                {
                    // Both links are built by formatting the app's package name into a string
                    // resource.
                    val deepUrl =
                        String.format(
                            resourceManager.getString(R.string.market_deep_link),
                            resourceManager.packageName
                        )
                    val remoteUrl =
                        String.format(
                            resourceManager.getString(R.string.market_remote_link),
                            resourceManager.packageName
                        )
                    val deepFlow = ExternalBrowserFlow(deepUrl)
                    // Prefers the deep link when some activity can handle it and falls back to the
                    // remote link otherwise.
                    val flow = if (!resourceManager.isActivityExist(deepFlow)) {
                        ExternalBrowserFlow(remoteUrl)
                    } else deepFlow
                    router.navigateTo(flow)
                },
                {
                    val bundle = Bundle().apply { putString(KEY_DATA_OPERATION, KEY_OPERATION_ESTIMATE_RATE) }
                    handleError(it, bundle)
                }
            ).connect()
    }

    fun onHelpClicked() {
        // Help opens a link from resources through the same external browser flow used for rating.
        router.navigateTo(ExternalBrowserFlow(resourceManager.getString(R.string.link_help)))
    }

    fun onSettingsClicked() {
        router.startFlow(SettingsFlow)
    }

    fun onSearchClicked() {
        // Search mode is only a view flag here; the query itself goes to blackListInteractor.
        viewState.setSearchState(true)
    }

    fun onSearchFinish() {
        viewState.setSearchState(false)
    }

    /**
     * Typing and submitting run the same search, and a null text becomes an empty query.
     */
    fun onSearchTextChange(text: String?) {
        blackListInteractor.searchApps(text ?: "")
    }

    fun onSearchTextSubmit(text: String?) {
        blackListInteractor.searchApps(text ?: "")
    }

}
