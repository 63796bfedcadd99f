// Part of the Cicerone stand-in (ru.terrakok.cicerone, not served).
package ru.terrakok.cicerone

import ru.terrakok.cicerone.commands.Command

/**
 * Passes commands to the navigator that is set; while none is set (host paused) it keeps them and
 * hands them on, in order, once one is set again.
 */
class CommandBuffer : NavigatorHolder {
    private var navigator: Navigator? = null
    private val pending = ArrayList<Array<Command>>()

    override fun setNavigator(navigator: Navigator) {
        this.navigator = navigator
        while (pending.isNotEmpty()) {
            navigator.applyCommands(pending.removeAt(0))
        }
    }

    override fun removeNavigator() {
        navigator = null
    }

    fun executeCommands(commands: Array<Command>) {
        val current = navigator
        if (current != null) current.applyCommands(commands) else pending.add(commands)
    }
}
