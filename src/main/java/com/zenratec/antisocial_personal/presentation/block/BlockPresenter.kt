/*
 * Presenter for the block screen. On first attach it starts the interactor's blocking
 * notification, and on each resume it reports the current analytics screen. It can also reset
 * navigation to the app list tab or exit.
 */
package com.zenratec.antisocial_personal.presentation.block

import com.google.firebase.analytics.FirebaseAnalytics
import com.zenratec.antisocial_personal.Screens
import com.zenratec.antisocial_personal.model.interactor.detectapp.DetectAppInteractor
import com.zenratec.antisocial_personal.presentation.global.BasePresenter
import ru.terrakok.cicerone.Router

class BlockPresenter(
    private val router: Router,
    private val detectAppInteractor: DetectAppInteractor,
    private val firebaseAnalytics: FirebaseAnalytics
) : BasePresenter<BlockView>() {

    override fun onFirstViewAttach() {
        // Runs once per presenter, when Moxy attaches the first view; both emissions and errors
        // are ignored.
        detectAppInteractor.notifyAppBlocking().subscribe({}, {}).connect()
    }

    fun onResumed() {
        viewState.setAnalyticsCurrentScreen(firebaseAnalytics)
    }

    fun onAppsClicked() {
        router.newRootScreen(
            Screens.AntiSocialFlow(
                Screens.tabToString(
                    Screens.BlackListFragmentTab
                )
            )
        )
    }

    fun onBackPressed() {
        router.exit()
    }
}
