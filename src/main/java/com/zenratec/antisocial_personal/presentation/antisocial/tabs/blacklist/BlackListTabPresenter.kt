/*
 * Drives one tab of the black list, and the tab's mode picks which apps it shows. SEARCH shows
 * searched apps; any other mode shows the black list, filtered by whether the mode is BLOCKED.
 * Clicking an app flips its blocked flag through the interactor unless the account is disabled,
 * which account updates track in isDisabled. A failed flip stores the operation and the app in the
 * error dialog data, and submitting that dialog repeats the click; the logout dialog logs out
 * instead.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs.blacklist

import android.os.Bundle
import androidx.paging.PagedList
import com.zenratec.antisocial_personal.entities.App
import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.model.data.NetworkStateProvider
import com.zenratec.antisocial_personal.model.interactor.blacklist.BlackListInteractor
import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor
import com.zenratec.antisocial_personal.presentation.global.BasePresenter
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler
import com.zenratec.antisocial_personal.ui.antisocial.tabs.blacklist.BlackListTabMode
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Objects

class BlackListTabPresenter(
    private val mode: BlackListTabMode,
    private val userInteractor: UserInteractor,
    private val blackListInteractor: BlackListInteractor,
    private val errorHandler: ErrorHandler,
    private val networkStateProvider: NetworkStateProvider
) : BasePresenter<BlackListTabView>() {

    companion object {
        private const val KEY_OPERATION_APP_ITEM_CLICK = "key operation app item click"
        private const val KEY_DATA_OPERATION = "key data operation"
        private const val KEY_DATA_APP = "key data app"
    }

    /**
     * Stays false until the first account update arrives, so clicks are allowed before then.
     */
    private var isDisabled: Boolean = false

    private lateinit var itemDisposable: Disposable

    private fun handleError(e: Throwable, data: Bundle?) {
        errorHandler.proceed(
            e, { viewState.showMessage(it) },
            { id, message -> viewState.showErrorDialog(id, message, data) }
        )
    }

    private fun observeBlackListApps(
        source: Observable<PagedList<App>>
    ) {
        // The refresh indicator turns on at subscribe and turns off with each emitted page or on
        // error.
        val disposable = source
                .doOnSubscribe { viewState.setRefreshing(true) }
                .doOnNext { viewState.setRefreshing(false) }
                .subscribe({
                    viewState.setApps(it)
                }, {
                    viewState.setRefreshing(false)
                    handleError(it, null)
                })
        connect(disposable)
    }

    fun onAppItemClicked(app: App) {
        if (!isDisabled) {
            // Sends a copy with blocked inverted; for example, a blocked app is sent with blocked
            // false. The unchanged app is kept for a retry.
            itemDisposable = blackListInteractor.updateAppBlock(app.copy(blocked = !app.blocked))
                .doOnSubscribe { viewState.setRefreshing(true) }
                .doOnTerminate { viewState.setRefreshing(false) }
                .subscribe({ }, {
                    // The bundle holds the original, unflipped app, so a retry flips it to the
                    // same target again.
                    val data = Bundle()
                    data.putString(KEY_DATA_OPERATION, KEY_OPERATION_APP_ITEM_CLICK)
                    data.putParcelable(KEY_DATA_APP, app)
                    handleError(it, data)
                })
            connect(itemDisposable)
        }
    }

    // Repeats the failed operation stored in the dialog data.
    fun onErrorDialogSubmitClicked(dialogId: String, data: Bundle?) {
        if (dialogId != ErrorHandler.KEY_AUTHORIZATION_LOGOUT_DIALOG) {
            // Any non-logout dialog must carry data; null throws NullPointerException with this
            // message.
            val notNullData = Objects.requireNonNull<Bundle>(data, "Data must be not null.")
            val operation = notNullData.getString(KEY_DATA_OPERATION)
            if (operation == KEY_OPERATION_APP_ITEM_CLICK) {
                val app = Objects.requireNonNull<App>(notNullData.getParcelable<App>(KEY_DATA_APP), "App must be not null.")
                // The retry goes through onAppItemClicked, so the isDisabled check applies again
                // and a new failure shows a new dialog.
                onAppItemClicked(app)
            }
        } else {
            errorHandler.logout()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showModeInfo(mode)

        val disposable = userInteractor.observeAccountUpdates()
            .subscribe({
                isDisabled = it.blockingType == BlockingType.DISABLE
            }, {
                handleError(it, null)
            })
        connect(disposable)

        // For example, BLOCKED calls observeBlackListApps(true), while any other non-search mode
        // passes false.
        val source = if (mode == BlackListTabMode.SEARCH) {
            blackListInteractor.observeSearchedApps()
        } else {
            blackListInteractor.observeBlackListApps(mode == BlackListTabMode.BLOCKED)
        }
        observeBlackListApps(source)
    }
}
