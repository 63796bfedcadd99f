/*
 * Swaps the black list content between the blocked list, the available list and the search list.
 * The shown screen is derived from two fields, tabKey and searching, and showScreen launches it
 * through the flow navigator only when it differs from the screen already shown. User actions and
 * visibility changes go to BlackListPresenter, and the MainTabsFragment search events arrive
 * through SearchListener.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.blacklist

import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.Screens
import com.zenratec.antisocial_personal.entities.BlockingObject
import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.extensions.onTabSelected
import com.zenratec.antisocial_personal.extensions.setLaunchScreen
import com.zenratec.antisocial_personal.extensions.visible
import com.zenratec.antisocial_personal.presentation.antisocial.tabs.blacklist.BlackListPresenter
import com.zenratec.antisocial_personal.presentation.antisocial.tabs.blacklist.BlackListView
import com.zenratec.antisocial_personal.toothpick.module.FlowNavigationModule
import com.zenratec.antisocial_personal.ui.antisocial.tabs.SearchListener
import com.zenratec.antisocial_personal.ui.global.ErrorDialog
import com.zenratec.antisocial_personal.ui.global.FlowFragment
import com.zenratec.antisocial_personal.ui.global.dialogs.ChangeAppModeDialog
import kotlinx.android.synthetic.main.fragment_black_list_container.*
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.android.support.SupportAppScreen
import toothpick.Scope

/**
 * The black list tab: the blocked and available lists under two tabs, the search list in their
 * place while the tabs host searches, and an overlay that covers them while protection is
 * disabled.
 */
class BlackListFragmentContainer : FlowFragment(), BlackListView, SearchListener, ErrorDialog.Listener {

    companion object {
        /**
         * Tag that stops a second ChangeAppModeDialog from opening while one is shown.
         */
        private const val KEY_CHANGE_APP_MODE_DIALOG = "key change app mode dialog"

        // Tab order of the bar
        private val tabs = listOf(Screens.BlackListFragmentBlocked, Screens.BlackListFragmentAvailable)
        /**
         * Parallel to tabs: index 0 is the blocked list and index 1 is the available list.
         */
        private val tabTitles = intArrayOf(R.string.black_list_tab_blocked, R.string.black_list_tab_available)
    }

    override val layoutRes: Int = R.layout.fragment_black_list_container

    /**
     * Assigned by BlackListFragmentContainer$$PresentersBinder.
     */
    lateinit var presenter: BlackListPresenter

    fun providePresenter(): BlackListPresenter = scope.getInstance(BlackListPresenter::class.java)

    /**
     * Starts at the blocked list's key. It must always be one of the tabs' keys, because
     * showScreen looks it up with first.
     */
    private var tabKey = tabs[0].screenKey
    /**
     * When true, this overrides tabKey and the search list is shown.
     */
    private var searching = false

    /**
     * The screen the container shows, so a repeated selection keeps it.
     */
    private var shownScreen: SupportAppScreen? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first tab added is selected automatically. The listener is attached only afterwards,
        // so that selection never reaches the presenter.
        tabTitles.forEach { tlBlackList.addTab(tlBlackList.newTab().setText(it)) }
        // Maps the tab position to its screen key. For example, position 1 gives the available
        // list's key.
        tlBlackList.onTabSelected { presenter.onTabSelected(tabs[it.position].screenKey) }
        // A click on the disabled-protection overlay goes to the presenter.
        llBlackListDisable.setOnClickListener { presenter.onDisableContainerClicked() }
        // The first tab on first creation; later the presenter's state brings the chosen one back
        if (savedInstanceState == null) presenter.onTabSelected(tabKey)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResumed()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // MainTabsFragment hides and shows tabs rather than removing them, so this reports when
        // this tab becomes visible or hidden.
        presenter.onHiddenChanged(hidden)
    }

    override fun scopeModuleInstaller(scope: Scope) {
        // The Router is looked up before the module is installed, so it is the one this scope
        // already resolves, passed on to FlowNavigationModule.
        val router = scope.getInstance(Router::class.java)
        scope.installModules(FlowNavigationModule(router))
    }

    /**
     * The tabs host (MainTabsFragment.setSearchState) tells when its search opens and closes.
     */
    override fun onSearchStart() {
        presenter.onSearchStart()
    }

    override fun onSearchFinish() {
        // Forwards to the presenter, which owns the search state.
        presenter.onSearchFinish()
    }

    private fun showScreen() {
        // Example: with the available key and searching false, this gives
        // BlackListFragmentAvailable. With searching true it gives the search screen whatever the
        // key. first throws if tabKey matches no tab.
        val screen = if (searching) Screens.BlackListFragmentSearch else tabs.first { it.screenKey == tabKey }
        // Re-selecting the screen already shown does nothing, so setLaunchScreen only runs on a
        // real change.
        if (shownScreen != screen) {
            shownScreen = screen
            navigator.setLaunchScreen(screen)
        }
    }

    override fun selectTab(tabKey: String) {
        this.tabKey = tabKey
        // An unknown key gives -1, and getTabAt(-1) returns null, so the bar is left unchanged.
        tlBlackList.getTabAt(tabs.indexOfFirst { it.screenKey == tabKey })?.select()
        showScreen()
    }

    override fun setSearchState(searching: Boolean) {
        this.searching = searching
        // The tab bar is hidden while the search list takes its place.
        tlBlackList.visible(!searching)
        showScreen()
    }

    override fun showDisable(disable: Boolean) {
        // Shows or hides the overlay that covers the lists.
        llBlackListDisable.visible(disable)
    }

    override fun showMessage(message: String) {
        // Passes the size_1 dimension along with the message.
        showSnackMessage(message, R.dimen.size_1)
    }

    override fun showErrorDialog(dialogId: String, message: String?, data: Bundle?) {
        showErrorDialog(true, dialogId, message, data)
    }

    override fun onErrorDialogSubmit(dialogId: String, data: Bundle?) {
        presenter.onErrorDialogSubmitClicked(dialogId, data)
    }

    override fun showChangeAppModeDialog(blockingMode: BlockingType, blockingObject: BlockingObject) {
        if (childFragmentManager.findFragmentByTag(KEY_CHANGE_APP_MODE_DIALOG) == null) {
            ChangeAppModeDialog.newInstance(blockingMode, blockingObject)
                .show(childFragmentManager, KEY_CHANGE_APP_MODE_DIALOG)
        }
    }

    override fun setAnalyticsCurrentScreen(firebaseAnalytics: FirebaseAnalytics) {
        // Reports the class's simple name as the analytics screen name.
        setAnalyticsCurrentScreen(firebaseAnalytics, javaClass.simpleName)
    }
}
