// Stand-in for Cicerone's SupportAppNavigator (ru.terrakok.cicerone.android.support, not served):
// written from the app's calls.
package ru.terrakok.cicerone.android.support

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace

/**
 * Shows fragment screens in the container [containerId] of [fragmentManager], one back stack entry
 * (named by the screen key) per screen above the root; starts activity screens by their intent.
 * Back on the root screen calls [activityBack], which finishes the activity.
 */
open class SupportAppNavigator(
    protected val activity: FragmentActivity,
    protected val fragmentManager: FragmentManager,
    protected val containerId: Int
) : Navigator {

    private val localStack = ArrayList<String>()

    override fun applyCommands(commands: Array<Command>) {
        fragmentManager.executePendingTransactions()
        localStack.clear()
        for (i in 0 until fragmentManager.backStackEntryCount) {
            localStack.add(fragmentManager.getBackStackEntryAt(i).name ?: "")
        }
        for (command in commands) {
            applyCommand(command)
        }
    }

    protected open fun applyCommand(command: Command) {
        when (command) {
            is Forward -> forward(command)
            is Replace -> replace(command)
            is BackTo -> backTo(command)
            is Back -> back()
        }
    }

    private fun forward(command: Forward) {
        val screen = command.screen as SupportAppScreen
        val intent = screen.getActivityIntent(activity)
        if (intent != null) {
            checkAndStartActivity(intent, createStartActivityOptions(command, intent))
        } else {
            commitFragment(command, screen, true)
        }
    }

    private fun replace(command: Replace) {
        val screen = command.screen as SupportAppScreen
        val intent = screen.getActivityIntent(activity)
        if (intent != null) {
            checkAndStartActivity(intent, createStartActivityOptions(command, intent))
            activity.finish()
        } else if (localStack.isNotEmpty()) {
            fragmentManager.popBackStack()
            localStack.removeAt(localStack.size - 1)
            commitFragment(command, screen, true)
        } else {
            commitFragment(command, screen, false)
        }
    }

    private fun backTo(command: BackTo) {
        val key = command.screen?.screenKey
        val index = if (key == null) -1 else localStack.lastIndexOf(key)
        if (index == -1) {
            // Back to the root: the screen asked for is not in the stack, or none was asked for.
            if (localStack.isNotEmpty()) {
                fragmentManager.popBackStack(localStack[0], FragmentManager.POP_BACK_STACK_INCLUSIVE)
                localStack.clear()
            }
        } else {
            fragmentManager.popBackStack(key, 0)
            while (localStack.size > index + 1) localStack.removeAt(localStack.size - 1)
        }
    }

    private fun back() {
        if (localStack.isNotEmpty()) {
            fragmentManager.popBackStack()
            localStack.removeAt(localStack.size - 1)
        } else {
            activityBack()
        }
    }

    private fun commitFragment(command: Command, screen: SupportAppScreen, addToBackStack: Boolean) {
        val fragment = screen.getFragment()
            ?: throw RuntimeException("Can't create a screen: " + screen.screenKey)
        val transaction = fragmentManager.beginTransaction()
        setupFragmentTransaction(command, fragmentManager.findFragmentById(containerId), fragment, transaction)
        transaction.replace(containerId, fragment)
        if (addToBackStack) {
            transaction.addToBackStack(screen.screenKey)
            localStack.add(screen.screenKey)
        }
        transaction.commit()
    }

    /** Called when back is pressed on the root screen. */
    protected open fun activityBack() {
        activity.finish()
    }

    /** Hook to set up each fragment transaction (animations, reordering) before it is committed. */
    protected open fun setupFragmentTransaction(
        command: Command,
        currentFragment: Fragment?,
        nextFragment: Fragment?,
        fragmentTransaction: FragmentTransaction
    ) {
    }

    protected open fun createStartActivityOptions(command: Command, activityIntent: Intent): Bundle? = null

    private fun checkAndStartActivity(intent: Intent, options: Bundle?) {
        // An intent no activity answers is dropped rather than crashing the app.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent, options)
        }
    }
}
