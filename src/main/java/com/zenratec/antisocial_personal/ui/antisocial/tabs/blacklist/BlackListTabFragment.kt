/*
 * Shows one list of apps, blocked, available or search results, in a paged RecyclerView. The mode
 * travels in the fragment's arguments and is also bound in the fragment's scope, so objects
 * resolved from that scope can depend on it. Row clicks, list pages, the loading state and the
 * info text all pass between this fragment and BlackListTabPresenter.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.blacklist

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.entities.App
import com.zenratec.antisocial_personal.extensions.BundleExtractorDelegate
import com.zenratec.antisocial_personal.extensions.putEnum
import com.zenratec.antisocial_personal.extensions.visible
import com.zenratec.antisocial_personal.presentation.antisocial.tabs.blacklist.BlackListTabPresenter
import com.zenratec.antisocial_personal.presentation.antisocial.tabs.blacklist.BlackListTabView
import com.zenratec.antisocial_personal.ui.antisocial.tabs.blacklist.list.BlackListPagedAdapter
import com.zenratec.antisocial_personal.ui.antisocial.tabs.blacklist.list.DividerItemDecoration
import com.zenratec.antisocial_personal.ui.global.BaseFragment
import com.zenratec.antisocial_personal.ui.global.ErrorDialog
import kotlinx.android.synthetic.main.fragment_black_list_tab.*
import toothpick.Scope
import toothpick.config.Module

/**
 * One list of the black list tab; a click on a row blocks or unblocks that app.
 */
class BlackListTabFragment : BaseFragment(), BlackListTabView, ErrorDialog.Listener {

    companion object {
        /**
         * Argument key that newInstance writes and the mode delegate reads back.
         */
        private const val KEY_MODE = "key black list tab mode"

        /**
         * Keeping the mode in arguments lets it survive the fragment being recreated. Create
         * fragments through this method so the key is present.
         */
        fun newInstance(mode: BlackListTabMode): BlackListTabFragment =
            BlackListTabFragment().apply {
                arguments = Bundle().apply { putEnum(KEY_MODE, mode) }
            }
    }

    override val layoutRes: Int = R.layout.fragment_black_list_tab

    /**
     * Read from arguments under KEY_MODE.
     */
    private val mode: BlackListTabMode by BundleExtractorDelegate(BlackListTabFragmentEnumArgument(null, KEY_MODE, null))

    /**
     * Assigned by BlackListTabFragment$$PresentersBinder.
     */
    lateinit var presenter: BlackListTabPresenter

    fun providePresenter(): BlackListTabPresenter = scope.getInstance(BlackListTabPresenter::class.java)

    /**
     * The click lambda reads presenter only when a row is clicked, so the lateinit field only has
     * to be set by then.
     */
    private val adapter = BlackListPagedAdapter { presenter.onAppItemClicked(it) }

    override fun scopeModuleInstaller(scope: Scope) {
        // A per-fragment module, so the blocked, available and search lists each resolve their own
        // BlackListTabMode within their own scope.
        scope.installModules(object : Module() {
            init {
                bind(BlackListTabMode::class.java).toInstance(mode)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvBlackListTab.layoutManager = LinearLayoutManager(context)
        // Row divider, with its colour and thickness taken from resources.
        rvBlackListTab.addItemDecoration(
            DividerItemDecoration(
                ContextCompat.getColor(view.context, R.color.divider_line),
                resources.getDimensionPixelSize(R.dimen.divider_line_blacklist)
            )
        )
        rvBlackListTab.adapter = adapter
    }

    override fun showModeInfo(mode: BlackListTabMode) {
        tvBlackListTabInfo.setText(
            when (mode) {
                BlackListTabMode.BLOCKED -> R.string.black_list_blocked_info
                BlackListTabMode.AVAILABLE -> R.string.black_list_available_info
                BlackListTabMode.SEARCH -> R.string.black_list_search_info
            }
        )
    }

    override fun setApps(apps: PagedList<App>) {
        // Hands each new PagedList to the adapter.
        adapter.submitList(apps)
    }

    override fun setRefreshing(refreshing: Boolean) {
        // The progress bar shows only while refreshing.
        pbBlackListTab.visible(refreshing)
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
}
