/*
 * Shows the blocked app's icon and name, taken from the package name placed in the fragment's
 * arguments by newInstance. A tap on the manage-apps view, the back button and each resume are
 * reported to BlockPresenter, which decides the navigation.
 */
package com.zenratec.antisocial_personal.ui.block

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.firebase.analytics.FirebaseAnalytics
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.extensions.getAppName
import com.zenratec.antisocial_personal.extensions.setImageIconByPackageName
import com.zenratec.antisocial_personal.presentation.block.BlockPresenter
import com.zenratec.antisocial_personal.presentation.block.BlockView
import com.zenratec.antisocial_personal.ui.global.BaseFragment

/**
 * The block screen: the blocked app's icon and name, and a way to the black list.
 */
class BlockFragment : BaseFragment(), BlockView {

    companion object {
        private const val ARG_PACKAGE_NAME = "arg package name"

        /**
         * Build the fragment only through this, so the package name is in its arguments before
         * packageName is read.
         */
        fun newInstance(packageName: String) = BlockFragment().apply {
            arguments = Bundle().apply { putString(ARG_PACKAGE_NAME, packageName) }
        }
    }

    override val layoutRes = R.layout.fragment_block

    override val parentScopeName: String = "server scope"

    lateinit var presenter: BlockPresenter

    private val packageName: String
        get() = StringArgumentReader(null, ARG_PACKAGE_NAME, "").invoke(this) ?: ""

    /**
     * Used by the generated binder, so the presenter comes from this fragment's scope.
     */
    fun providePresenter(): BlockPresenter = scope.getInstance(BlockPresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ImageView>(R.id.iv_block_app_icon).setImageIconByPackageName(packageName)
        // If there is no context or no name can be found, the raw package name is shown instead.
        view.findViewById<TextView>(R.id.tv_block_app_name).text = context?.getAppName(packageName) ?: packageName
        view.findViewById<View>(R.id.tv_manage_apps).setOnClickListener { presenter.onAppsClicked() }
    }

    override fun onResume() {
        super.onResume()
        // Lets the presenter act each time the block screen comes back to the front.
        presenter.onResumed()
    }

    override fun onBackPressed() {
        // Back does not simply close the screen. The presenter decides where to go.
        presenter.onBackPressed()
    }

    override fun setAnalyticsCurrentScreen(firebaseAnalytics: FirebaseAnalytics) {
        setAnalyticsCurrentScreen(firebaseAnalytics, javaClass.simpleName)
    }
}
