/*
 * Forwards taps on the three mode tabs and on the disabled overlay to BlockingPresenter, which
 * answers through the BlockingView methods to mark tabs, show the overlay, swap the nested screen
 * or open the mode-change dialog. Tab marks are repainted on every selectTab call, but the nested
 * flow's launch screen changes only when the type differs from shownBlockingType. The flow scope
 * gets FlowNavigationModule built with the Router already in the scope, and onResume and
 * onHiddenChanged are passed on to the presenter.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.blocking

import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.Screens
import com.zenratec.antisocial_personal.entities.BlockingObject
import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.extensions.setLaunchScreen
import com.zenratec.antisocial_personal.extensions.visible
import com.zenratec.antisocial_personal.presentation.antisocial.tabs.blocking.BlockingPresenter
import com.zenratec.antisocial_personal.presentation.antisocial.tabs.blocking.BlockingView
import com.zenratec.antisocial_personal.toothpick.module.FlowNavigationModule
import com.zenratec.antisocial_personal.ui.global.FlowFragment
import com.zenratec.antisocial_personal.ui.global.dialogs.ChangeAppModeDialog
import kotlinx.android.synthetic.main.fragment_blocking_container.*
import ru.terrakok.cicerone.Router
import toothpick.Scope

/**
 * The blocking tab: three mode tabs above a container that shows the chosen mode's screen, and an
 * overlay that covers them while protection is disabled.
 */
class BlockingFragmentContainer : FlowFragment(), BlockingView {

    companion object {
        /**
         * Each show method looks this tag up first, so a second request while the dialog is open
         * opens no second dialog.
         */
        private const val KEY_CHANGE_APP_MODE_DIALOG = "key change app mode dialog"
    }

    override val layoutRes: Int = R.layout.fragment_blocking_container

    /**
     * Assigned by BlockingFragmentContainer$$PresentersBinder.
     */
    lateinit var presenter: BlockingPresenter

    /**
     * Called through the presenter binder; the instance comes from this fragment's Toothpick
     * scope.
     */
    fun providePresenter(): BlockingPresenter = scope.getInstance(BlockingPresenter::class.java)

    /**
     * The tab whose screen the container shows, so a repeated selection keeps that screen.
     */
    private var shownBlockingType: BlockingType? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each tab only reports its fixed type; the screen changes when the presenter calls back
        // through BlockingView.
        btvBlockingLimit.setOnClickListener { presenter.onBlockingTypeClicked(BlockingType.LIMIT) }
        btvBlockingScheduler.setOnClickListener { presenter.onBlockingTypeClicked(BlockingType.SCHEDULER) }
        btvBlockingTimer.setOnClickListener { presenter.onBlockingTypeClicked(BlockingType.TIMER) }
        // Taps on the overlay shown while protection is off also go only to the presenter.
        llBlockingDisable.setOnClickListener { presenter.onDisableContainerClicked() }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResumed()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        presenter.onHiddenChanged(hidden)
    }

    /**
     * Reads the Router from the scope and installs a module built with it, before nested screens
     * need navigation.
     */
    override fun scopeModuleInstaller(scope: Scope) {
        val router = scope.getInstance(Router::class.java)
        scope.installModules(FlowNavigationModule(router))
    }

    /**
     * Built on every call from the synthetic view references, so it always reads the widgets of
     * the current view rather than ones held from a destroyed view.
     */
    private fun tabs() = mapOf(
        BlockingType.LIMIT to btvBlockingLimit,
        BlockingType.SCHEDULER to btvBlockingScheduler,
        BlockingType.TIMER to btvBlockingTimer
    )

    override fun selectTab(blockingType: BlockingType) {
        // When blockingType is one of the three, exactly one tab ends up selected; any other type
        // clears all three.
        tabs().forEach { (type, tab) -> tab.setState(BlockingModeState.TAB_SELECTED, type == blockingType) }
        // Choosing the type already shown skips setLaunchScreen, so the nested screen is not
        // replaced.
        if (shownBlockingType != blockingType) {
            shownBlockingType = blockingType
            // A type other than LIMIT, SCHEDULER or TIMER falls to Screens.EmptyBlocking.
            navigator.setLaunchScreen(
                when (blockingType) {
                    BlockingType.LIMIT -> Screens.LimitBlocking
                    BlockingType.SCHEDULER -> Screens.SchedulerBlocking
                    BlockingType.TIMER -> Screens.TimerBlocking
                    else -> Screens.EmptyBlocking
                }
            )
        }
    }

    override fun showDisable(disable: Boolean) {
        llBlockingDisable.visible(disable)
        // While disabled, the overlay shows and every tab is made unclickable; false reverses
        // both.
        tabs().values.forEach { it.setState(BlockingModeState.CLICKABLE, !disable) }
    }

    override fun setCurrentBlockingMode(blockingType: BlockingType) {
        // MODE_SELECTED is a separate mark from TAB_SELECTED, so the tab being viewed and the mode
        // in force can differ.
        tabs().forEach { (type, tab) -> tab.setState(BlockingModeState.MODE_SELECTED, type == blockingType) }
    }

    override fun showMessage(message: String) {
        showSnackMessage(message, R.dimen.size_1)
    }

    override fun showChangeAppModeDialog(blockingMode: BlockingType, blockingObject: BlockingObject) {
        if (childFragmentManager.findFragmentByTag(KEY_CHANGE_APP_MODE_DIALOG) == null) {
            ChangeAppModeDialog.newInstance(blockingMode, blockingObject)
                .show(childFragmentManager, KEY_CHANGE_APP_MODE_DIALOG)
        }
    }

    override fun setAnalyticsCurrentScreen(firebaseAnalytics: FirebaseAnalytics) {
        // Reports the runtime class's simple name as the analytics screen name.
        setAnalyticsCurrentScreen(firebaseAnalytics, javaClass.simpleName)
    }
}
