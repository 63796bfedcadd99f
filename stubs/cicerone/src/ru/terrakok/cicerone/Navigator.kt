// Stand-in for Cicerone's Navigator (ru.terrakok.cicerone, not served): written from the app's calls.
package ru.terrakok.cicerone

import ru.terrakok.cicerone.commands.Command

/** Carries out navigation commands on a screen host (activity, fragment, service). */
interface Navigator {
    fun applyCommands(commands: Array<Command>)
}
