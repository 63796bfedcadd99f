// Stand-in for Cicerone's navigation commands (ru.terrakok.cicerone.commands, not served).
package ru.terrakok.cicerone.commands

import ru.terrakok.cicerone.Screen

interface Command

/** Opens a screen on top of the current one. */
class Forward(val screen: Screen) : Command

/** Puts a screen in place of the current one. */
class Replace(val screen: Screen) : Command

/** Goes back to a screen in the stack; null goes back to the root. */
class BackTo(val screen: Screen?) : Command

/** Closes the current screen. */
class Back : Command
