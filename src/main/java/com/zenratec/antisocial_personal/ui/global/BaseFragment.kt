/*
 * Gives each fragment instance its own Toothpick scope, opened as a child of a parent scope, kept
 * across configuration changes and closed only when the fragment is really going away. onCreate
 * restores or generates the scope name and opens the scope. It installs modules only when the
 * scope is new or was closed, then takes a PermissionDelegate from that scope. onSaveInstanceState
 * records the scope name, the current appCode and whether the scope is about to close, which the
 * next onCreate uses to decide. Helpers show an error dialog, a full-screen progress dialog and a
 * styled snackbar, skipping the dialog work once state is saved.
 */
package com.zenratec.antisocial_personal.ui.global

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenratec.antisocial_personal.AntiSocialApplication
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.extensions.objectScopeName
import com.zenratec.antisocial_personal.model.data.PermissionDelegate
import com.zenratec.antisocial_personal.ui.global.dialogs.FullScreenProgressDialog

import moxy.MvpAppCompatFragment

import toothpick.Scope
import toothpick.Toothpick

abstract class BaseFragment : MvpAppCompatFragment() {

    companion object {
        private const val STATE_SCOPE_NAME = "state_scope_name"
        private const val STATE_SCOPE_WAS_CLOSED = "state_scope_was_closed"
        private const val STATE_LAUNCH_FLAG = "state_launch_flag"
    }

    /**
     * Set true in onSaveInstanceState and cleared in onResume, so isRealRemoving does not count a
     * removal that happens after state was saved.
     */
    private var instanceStateSaved = false

    lateinit var fragmentScopeName: String

    lateinit var scope: Scope
        private set

    private lateinit var permissionsDelegate: PermissionDelegate

    /**
     * Resolved lazily from the parent BaseFragment's scope name; a fragment whose parent is not a
     * BaseFragment must override this, or onCreate throws.
     */
    open val parentScopeName: String by lazy {
        (parentFragment as? BaseFragment)?.fragmentScopeName ?: throw RuntimeException("Must be parent fragment!")
    }

    /**
     * When true, needCloseScope is true even during rotation, so every onDestroy closes the scope
     * and the next onCreate reinstalls modules.
     */
    open val alwaysCloseScope: Boolean = false

    @get:LayoutRes
    abstract val layoutRes: Int

    override fun onCreate(savedInstanceState: Bundle?) {

        // With no saved bundle this is null, so a first creation counts as needing a new scope
        // unless AntiSocialApplication.appCode is itself null.
        val appCode = savedInstanceState?.getString(STATE_LAUNCH_FLAG)
        val needInitNewScope = appCode != AntiSocialApplication.appCode
        // Defaults to true without saved state, so a first creation always installs modules.
        val scopeWasClosed = savedInstanceState?.getBoolean(STATE_SCOPE_WAS_CLOSED) ?: true

        fragmentScopeName = savedInstanceState?.getString(STATE_SCOPE_NAME) ?: objectScopeName()

        // openScopes reuses scopes that already exist under these names, so after rotation the
        // retained scope and its bindings are found again.
        scope = Toothpick.openScopes(parentScopeName, fragmentScopeName)

        if (needInitNewScope || scopeWasClosed) {
            Log.d("BaseFragment", "Init new UI scope: $fragmentScopeName")
            scopeModuleInstaller(scope)
        } else {
            Log.d("BaseFragment", "Get exist UI scope: $fragmentScopeName")
        }

        // Fetched after module installation so that an override of scopeModuleInstaller can bind
        // PermissionDelegate.
        permissionsDelegate = scope.getInstance(PermissionDelegate::class.java).apply {
            onCreate(this@BaseFragment)
        }

        // super.onCreate runs only after scope and permissionsDelegate are set, so restoreState
        // overrides and anything super triggers can use them.
        super.onCreate(savedInstanceState)
        savedInstanceState?.let { restoreState(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutRes, container, false)

    override fun onDestroy() {
        super.onDestroy()
        permissionsDelegate.onDestroy(this)

        if (needCloseScope()) {
            Log.d("BaseFragment", "Destroy UI scope: $fragmentScopeName")
            Toothpick.closeScope(scope.name)
        }
    }

    override fun onResume() {
        super.onResume()
        instanceStateSaved = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        instanceStateSaved = true
        outState.putString(STATE_SCOPE_NAME, fragmentScopeName)
        outState.putString(STATE_LAUNCH_FLAG, AntiSocialApplication.appCode)
        // On rotation this saves false, so the recreated fragment reuses the scope without
        // reinstalling modules.
        outState.putBoolean(STATE_SCOPE_WAS_CLOSED, needCloseScope())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The delegate gets the first chance; when it handles the request code, the default
        // handling is skipped.
        if (!permissionsDelegate.onActivityResult(requestCode)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    open fun scopeModuleInstaller(scope: Scope) {
        // Optional override
    }

    open fun restoreState(state: Bundle) {
        // Optional override
    }

    open fun onBackPressed() {
        // Optional override
    }

    /**
     * Public so a host can forward permission results here; they pass through the same
     * request-code check as activity results.
     */
    fun sendPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (!permissionsDelegate.onActivityResult(requestCode)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Firebase method
     */
    fun setAnalyticsCurrentScreen(firebaseAnalytics: FirebaseAnalytics, screenName: String) {
        activity?.let {
            firebaseAnalytics.setCurrentScreen(it, screenName, null)
        }
    }

    fun showErrorDialog(show: Boolean, dialogId: String, message: String?, data: Bundle? = null) {
        // Committing a dialog after state is saved would throw, so the call is dropped instead.
        if (!isAdded || isStateSaved) return
        val errorDialog = childFragmentManager.findFragmentByTag(dialogId)
        // The tag lookup makes repeated calls harmless: showing an id already on screen adds
        // nothing, and hiding an absent one does nothing.
        if (errorDialog == null && show) {
            ErrorDialog.newInstance(dialogId, message, data).show(childFragmentManager, dialogId)
        } else if (errorDialog != null && !show) {
            (errorDialog as DialogFragment).dismissAllowingStateLoss()
        }
    }

    fun showSnackMessage(message: String, bottomPaddingId: Int) {
        view?.let {
            Snackbar.make(it, message, Snackbar.LENGTH_SHORT).run {
                config(context, bottomPaddingId)
                show()
            }
        }
    }

    fun showFullScreenProgressDialog(show: Boolean) {
        // Uses the fragment's own instanceStateSaved flag rather than isStateSaved, unlike
        // showErrorDialog.
        if (!isAdded || instanceStateSaved) return
        val tag = FullScreenProgressDialog.KEY_PROGRESS_DIALOG
        val progressDialog = childFragmentManager.findFragmentByTag(tag)
        if (progressDialog == null && show) {
            FullScreenProgressDialog().show(childFragmentManager, tag)
            // Applies the transaction at once so a following hide call can find the dialog by tag.
            childFragmentManager.executePendingTransactions()
        } else if (progressDialog != null && !show) {
            (progressDialog as FullScreenProgressDialog).dismissAllowingStateLoss()
            childFragmentManager.executePendingTransactions()
        }
    }

    private fun needCloseScope(): Boolean {
        val onActivityRotation = activity?.isChangingConfigurations == true
        val activityFinish = activity?.isFinishing == true
        // Rotation without alwaysCloseScope gives false. A finishing activity gives true. A
        // fragment removed before any state save gives true through isRealRemoving.
        return alwaysCloseScope || !onActivityRotation && (activityFinish || isRealRemoving())
    }

    /**
     * Recursive: a child also counts as really removed when any BaseFragment ancestor is.
     */
    fun isRealRemoving(): Boolean =
        isRemoving && !instanceStateSaved || (parentFragment as? BaseFragment)?.isRealRemoving() == true

    /**
     * The cast throws if the snackbar view's layout params are not MarginLayoutParams;
     * bottomPaddingId sets both the top and bottom margins, and size_1 sets the side margins.
     */
    private fun Snackbar.config(context: Context, bottomPaddingId: Int) = view.run {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        val side = context.resources.getDimensionPixelOffset(R.dimen.size_1)
        val bottom = context.resources.getDimensionPixelOffset(bottomPaddingId)
        params.setMargins(side, bottom, side, bottom)
        layoutParams = params
        background = ContextCompat.getDrawable(context, R.drawable.shape_shanckbar)
    }
}
