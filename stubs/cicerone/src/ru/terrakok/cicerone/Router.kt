// Stand-in for Cicerone's Router (ru.terrakok.cicerone, not served): the calls the app makes.
package ru.terrakok.cicerone

import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace

open class Router : BaseRouter() {

    /** Opens the screen on top of the current one. */
    fun navigateTo(screen: Screen) {
        executeCommands(Forward(screen))
    }

    /** Clears the stack and makes the screen its only one. */
    fun newRootScreen(screen: Screen) {
        executeCommands(BackTo(null), Replace(screen))
    }

    /** Puts the screen in place of the current one. */
    fun replaceScreen(screen: Screen) {
        executeCommands(Replace(screen))
    }

    /** Goes back to the screen in the stack (null: to the root). */
    fun backTo(screen: Screen?) {
        executeCommands(BackTo(screen))
    }

    /** Closes the current screen; on the last one the host exits. */
    fun exit() {
        executeCommands(Back())
    }
}
