/*
 * Shows the four main tabs under a tab bar with a search field and help and settings buttons. It
 * forwards clicks, search events, back presses and dialog results to MainTabsPresenter. Through
 * MainTabsView, selectTab with a screen moves the tab bar, selectTab with a key swaps the visible
 * child fragment, and setSearchState opens the black list tab and reports the search to it.
 * Positions, titles, icons and keys all index the same tabs list.
 */
package com.zenratec.antisocial_personal.ui.antisocial

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.Screens
import com.zenratec.antisocial_personal.extensions.onTabSelected
import com.zenratec.antisocial_personal.presentation.antisocial.tabs.MainTabsPresenter
import com.zenratec.antisocial_personal.presentation.antisocial.tabs.MainTabsView
import com.zenratec.antisocial_personal.ui.antisocial.tabs.SearchListener
import com.zenratec.antisocial_personal.ui.antisocial.tabs.TabsListener
import com.zenratec.antisocial_personal.ui.global.BaseFragment
import com.zenratec.antisocial_personal.ui.global.ErrorDialog
import com.zenratec.antisocial_personal.ui.global.dialogs.EstimateDialog
import kotlinx.android.synthetic.main.fragment_main_tabs.*
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * Hosts the four tab screens in one container: each is added on first selection and then only
 * shown or hidden, tagged with its screen key.
 */
class MainTabsFragment : BaseFragment(), MainTabsView, TabsListener, EstimateDialog.Listener, ErrorDialog.Listener {

    companion object {
        /**
         * Tag used to find an estimate dialog that is already shown, so repeated requests show
         * only one.
         */
        private const val KEY_ESTIMATE_DIALOG = "key estimate dialog"

        // Tab order of the bar
        private val tabs = listOf(
            Screens.HomeFragmentTab,
            Screens.ChartFragmentTab,
            Screens.BlackListFragmentTab,
            Screens.BlockingFragmentTab
        )
        /**
         * Parallel to tabs: index i of tabTitles and tabIcons labels tabs[i]. For example,
         * position 1 is the chart tab with tab_chart and tab_statistic. All three lists must keep
         * the same length and order.
         */
        private val tabTitles = intArrayOf(R.string.tab_home, R.string.tab_chart, R.string.tab_black_list, R.string.tab_blocking)
        private val tabIcons = intArrayOf(R.drawable.tab_home, R.drawable.tab_statistic, R.drawable.tab_blacklist, R.drawable.tab_blockingmode)
    }

    override val layoutRes = R.layout.fragment_main_tabs

    /**
     * Assigned by MainTabsFragment$$PresentersBinder.
     */
    @InjectPresenter
    lateinit var presenter: MainTabsPresenter

    @ProvidePresenter
    fun providePresenter(): MainTabsPresenter = scope.getInstance(MainTabsPresenter::class.java)

    /**
     * Hidden tabs stay added, so the current tab is the one child in the container that is not
     * hidden. It is null before any tab has been added.
     */
    private val currentTabFragment
        get() = childFragmentManager.fragments.firstOrNull { it.id == R.id.flMainTabsContainer && !it.isHidden }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tabs.indices.forEach {
            // Passing false adds the tab without selecting it. The first real selection comes from
            // the selectTab call at the end of onViewCreated.
            tlMainTabs.addTab(tlMainTabs.newTab().setText(tabTitles[it]).setIcon(tabIcons[it]), false)
        }
        // Maps the tab position back to its screen and hands the presenter that screen's string
        // key.
        tlMainTabs.onTabSelected { presenter.onTabSelected(Screens.tabToString(tabs[it.position])) }

        svMainTabsSearch.setOnSearchClickListener { presenter.onSearchClicked() }
        // Returning false keeps SearchView's default close behaviour of clearing and collapsing
        // the field.
        svMainTabsSearch.setOnCloseListener {
            presenter.onSearchFinish()
            false
        }
        svMainTabsSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                presenter.onSearchTextSubmit(query)
                // Returning false lets SearchView also perform its default submit action.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                presenter.onSearchTextChange(newText)
                // Returning true marks the change as handled, so SearchView does not show
                // suggestions for it.
                return true
            }
        })
        tvMainTabsHelp.setOnClickListener { presenter.onHelpClicked() }
        tvMainTabsSettings.setOnClickListener { presenter.onSettingsClicked() }

        // The tab shown before recreation, else the tab the flow was opened on
        selectTab(
            currentTabFragment?.tag?.let { Screens.tabFromString(it) } ?: scope.getInstance(SupportAppScreen::class.java),
            false
        )
    }

    override fun onResume() {
        super.onResume()
        // Tells the presenter each time the screen comes back to the foreground.
        presenter.onResumed()
    }

    /**
     * Back handling is left entirely to the presenter.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun selectTab(screen: SupportAppScreen, withScroll: Boolean) {
        // Gives -1 for a screen not in tabs. getTabAt(-1) then returns null, so nothing is
        // selected.
        val position = tabs.indexOf(screen)
        // Without scrolling, the indicator jumps straight to the position before select(), instead
        // of animating there.
        if (!withScroll) tlMainTabs.setScrollPosition(position, 0f, true)
        tlMainTabs.getTabAt(position)?.select()
    }

    override fun selectTab(screenKey: String) {
        val currentFragment = currentTabFragment
        // Tabs are tagged with their screen key when added, so this finds a tab that was opened
        // earlier.
        val newFragment = childFragmentManager.findFragmentByTag(screenKey)
        // The requested tab is already the visible one, so nothing changes.
        if (currentFragment != null && currentFragment == newFragment) return

        // Example: home to chart for the first time adds chart and hides home. Going back from
        // chart to home finds home by tag, hides chart and shows home. commitNow applies this at
        // once, so currentTabFragment already reflects the switch for the next call.
        childFragmentManager.beginTransaction().apply {
            // A newly added fragment is visible by default, so only fragments that already exist
            // need show. The !! throws if the screen yields no fragment.
            if (newFragment == null) add(R.id.flMainTabsContainer, Screens.tabFromString(screenKey).getFragment()!!, screenKey)
            currentFragment?.let { hide(it) }
            newFragment?.let { show(it) }
        }.commitNow()
    }

    /**
     * Searching opens the black list tab, which is told when the search starts and finishes.
     */
    override fun setSearchState(searching: Boolean) {
        // Switches to the black list tab before the listener is looked up.
        if (searching) selectTab(Screens.BlackListFragmentTab)
        (childFragmentManager.findFragmentByTag(Screens.tabToString(Screens.BlackListFragmentTab)) as? SearchListener)?.let {
            if (searching) it.onSearchStart() else it.onSearchFinish()
        }
    }

    override fun showMessage(message: String) {
        // Passes the tab bar height dimension along with the message.
        showSnackMessage(message, R.dimen.main_tabs_bar_height)
    }

    override fun showErrorDialog(dialogId: String, message: String?, data: Bundle?) {
        showErrorDialog(true, dialogId, message, data)
    }

    override fun onErrorDialogSubmit(dialogId: String, data: Bundle?) {
        presenter.onErrorDialogSubmitClicked(dialogId, data)
    }

    override fun showEstimateDialog() {
        // Shows the dialog only while the fragment is attached and its state is not yet saved,
        // since DialogFragment.show commits a transaction, and only if no dialog with this tag
        // exists.
        if (isAdded && !isStateSaved && childFragmentManager.findFragmentByTag(KEY_ESTIMATE_DIALOG) == null)
            EstimateDialog().show(childFragmentManager, KEY_ESTIMATE_DIALOG)
    }

    /**
     * The three estimate dialog buttons each map to their own presenter call.
     */
    override fun onEstimateDialogCancel() {
        presenter.onEstimateDialogCancelClicked()
    }

    override fun onEstimateDialogRate() {
        presenter.onEstimateDialogRateClicked()
    }

    override fun onEstimateDialogLater() {
        presenter.onEstimateDialogLaterClicked()
    }
}
