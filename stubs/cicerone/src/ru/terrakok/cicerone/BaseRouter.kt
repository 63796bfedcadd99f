// Stand-in for Cicerone's BaseRouter (ru.terrakok.cicerone, not served): written from the app's calls.
package ru.terrakok.cicerone

import ru.terrakok.cicerone.commands.Command

/** Sends commands to the navigator holder of its Cicerone. */
abstract class BaseRouter {
    internal val commandBuffer = CommandBuffer()

    protected fun executeCommands(vararg commands: Command) {
        commandBuffer.executeCommands(arrayOf(*commands))
    }
}
