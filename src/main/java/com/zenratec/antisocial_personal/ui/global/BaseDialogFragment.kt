/*
 * Base dialog fragment that gives each instance its own Toothpick scope, opened as a child of the
 * parent fragment's scope. The scope name, the current appCode and a closing flag are saved in
 * onSaveInstanceState. onCreate uses them to decide whether to reuse the scope or install modules
 * into it again. onDestroy closes the scope only when the fragment is really leaving. Helpers show
 * a centred, untitled, non-cancelable dialog and manage nested error and progress dialogs by tag,
 * plus snackbars.
 */
package com.zenratec.antisocial_personal.ui.global

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.snackbar.Snackbar
import com.zenratec.antisocial_personal.AntiSocialApplication
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.extensions.objectScopeName
import com.zenratec.antisocial_personal.ui.global.dialogs.FullScreenProgressDialog
import moxy.MvpAppCompatDialogFragment
import toothpick.Scope
import toothpick.Toothpick

abstract class BaseDialogFragment : MvpAppCompatDialogFragment() {

    abstract val layoutRes: Int

    /**
     * This must be hosted by a BaseFragment or a BaseDialogFragment, otherwise the first read in
     * onCreate throws. Subclasses may override it.
     */
    open val parentScopeName by lazy {
        (parentFragment as? BaseFragment)?.fragmentScopeName ?: (parentFragment as? BaseDialogFragment)?.fragmentScopeName ?: throw RuntimeException("Must be parent fragment!")
    }

    /**
     * Set in onCreate, either from the saved name or a newly generated one. onSaveInstanceState
     * and onDestroy read it.
     */
    private lateinit var fragmentScopeName: String
    lateinit var scope: Scope
        private set

    /**
     * True from onSaveInstanceState until the next onResume, so a removal while state is saved
     * does not count as a real removal.
     */
    private var instanceStateSaved: Boolean = false

    /**
     * For example, a display 1080 pixels wide with percent 0.8 gives 864. Fractions are truncated.
     */
    fun getScreenWidth(activity: Activity, percent: Double): Int {
        val display = activity.windowManager.defaultDisplay
        val point = Point()
        display.getSize(point)
        return (point.x * percent).toInt()
    }

    private fun isRealRemoving(): Boolean {
        // Because && binds tighter than ||, this is true when the dialog is being removed without
        // saved state, or when its parent BaseFragment is really being removed.
        return isRemoving && !instanceStateSaved || (parentFragment as? BaseFragment)?.isRealRemoving() == true
    }

    /**
     * A hook for installing modules; it runs only for a scope that needs setting up, not for a
     * reused one.
     */
    open fun scopeModuleInstaller(scope: Scope) {

    }

    private fun needCloseScope(): Boolean {
        // Order matters: a configuration change keeps the scope even while the activity finishes.
        // Finishing closes it. Otherwise real removal decides.
        return if (activity?.isChangingConfigurations == true) false
        else if (activity?.isFinishing == true) true
        else isRealRemoving()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val existingFragmentScopeName = savedInstanceState?.getString(STATE_SCOPE_NAME)
        val appCodeExisting = savedInstanceState?.getString(STATE_LAUNCH_FLAG) == AntiSocialApplication.appCode
        // With no bundle the elvis gives true, so this is false. With a bundle that lacks the key,
        // getBoolean gives false, so this is true.
        val existingScopeWasNotClosed = !(savedInstanceState?.getBoolean(STATE_SCOPE_WAS_CLOSED)
                ?: true)
        // A saved scope is reused only when it was written under the same appCode value and was
        // not closed then. Otherwise modules are installed again.
        val isNewScope = !(appCodeExisting && existingScopeWasNotClosed)

        // Reusing the saved name makes openScopes return the scope that survived.
        fragmentScopeName = existingFragmentScopeName ?: objectScopeName()

        // This opens the parent scope and then the child under it.
        val openScope = Toothpick.openScopes(parentScopeName, fragmentScopeName)

        if (isNewScope) {
            Log.d("BaseFragment", "Init new UI scope: $fragmentScopeName")
            scopeModuleInstaller(openScope)
        } else {
            Log.d("BaseFragment", "Get exist UI scope: $fragmentScopeName")
        }
        // The scope is assigned before super.onCreate so that code run from there already finds it
        // initialised.
        scope = openScope
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val superDialog = super.onCreateDialog(savedInstanceState)
        // Back presses and taps outside the dialog do not dismiss it.
        isCancelable = false
        val window = superDialog.window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            // The feature is requested here, before any content is set on the window, as Android
            // requires.
            window.requestFeature(Window.FEATURE_NO_TITLE)
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
        return superDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (needCloseScope()) {
            Log.d("BaseFragment", "Destroy UI scope: $fragmentScopeName")
            // Runs after super.onDestroy and uses the same rule that onSaveInstanceState recorded.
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
        // The next onCreate reuses the scope only when this value was false.
        outState.putBoolean(STATE_SCOPE_WAS_CLOSED, needCloseScope())
    }

    fun showErrorDialog(willBeShow: Boolean, dialogId: String, text: String?, data: Bundle? = null) {
        // Nothing happens when the fragment is detached or its state is already saved. Showing a
        // dialog that is already present, or hiding one that is absent, is also a no-op.
        if (isAdded && !isStateSaved) {
            val showingDialogFragment = childFragmentManager.findFragmentByTag(dialogId)
            if (null == showingDialogFragment && willBeShow) {
                ErrorDialog.newInstance(dialogId, text, data).show(childFragmentManager, dialogId)
            } else if (null != showingDialogFragment && !willBeShow) {
                (showingDialogFragment as DialogFragment).dismissAllowingStateLoss()
            }
        }
    }

    fun showFullScreenProgressDialog(willBeShow: Boolean) {
        if (isAdded && !isStateSaved) {
            val showingDialogFragment = childFragmentManager.findFragmentByTag(FullScreenProgressDialog.KEY_PROGRESS_DIALOG)
            if (null == showingDialogFragment && willBeShow) {
                FullScreenProgressDialog().show(childFragmentManager, FullScreenProgressDialog.KEY_PROGRESS_DIALOG)
                // Running the transaction at once makes the dialog findable by tag right away, so
                // a quick hide that follows sees it.
                childFragmentManager.executePendingTransactions()
            } else if (null != showingDialogFragment && !willBeShow) {
                (showingDialogFragment as FullScreenProgressDialog).dismissAllowingStateLoss()
                childFragmentManager.executePendingTransactions()
            }
        }
    }

    fun showSnackMessage(message: String) {
        // Nothing happens when there is no view.
        view?.let {
            val mySnack = Snackbar.make(it, message, Snackbar.LENGTH_SHORT)
            val snackView = mySnack.view
            snackView.setBackgroundColor(ContextCompat.getColor(it.context, R.color.dark_three))
            snackView.findViewById<TextView>(R.id.snackbar_text).setTextColor(Color.WHITE)
            mySnack.show()
        }
    }

    companion object {

        private val STATE_LAUNCH_FLAG = "state_launch_flag"
        private val STATE_SCOPE_NAME = "state_scope_name"
        private val STATE_SCOPE_WAS_CLOSED = "state_scope_was_closed"
    }
}
