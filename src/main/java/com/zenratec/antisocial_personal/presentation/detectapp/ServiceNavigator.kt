/*
 * Carries out Cicerone navigation from a Service, where there is no activity stack. Forward and
 * Replace both start the screen's activity through the service, BackTo with no screen goes to
 * backToRoot, and any other command throws IllegalArgumentException. Activities start only when
 * their intent resolves, and they start with no options.
 */
package com.zenratec.antisocial_personal.presentation.detectapp

import android.app.Service
import android.content.Intent
import android.os.Bundle
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace

class ServiceNavigator(private val service: Service) : Navigator {

    /**
     * Commands run in order; a throw on an unsupported command stops the rest of the batch.
     */
    override fun applyCommands(commands: Array<Command>) {
        for (command in commands) {
            applyCommand(command)
        }
    }

    private fun applyCommand(command: Command) {
        if (command is Forward) {
            activityForward(command)
        } else if (command is BackTo) {
            backTo(command)
        } else if (command is Replace) {
            activityReplace(command)
        } else {
            throw IllegalArgumentException(
                "command: " + command + " not implemented at " +
                        ServiceNavigator::class.java.name
            )
        }
    }

    private fun activityForward(command: Forward) {
        // The cast requires a SupportAppScreen; a screen without an activity intent is skipped
        // without error.
        val screen = command.screen as SupportAppScreen
        val activityIntent = screen.getActivityIntent(service)

        // Check if we can start activity
        if (activityIntent != null) {
            checkAndStartActivity(activityIntent, createStartActivityOptions(command, activityIntent))
        }
    }

    private fun activityReplace(command: Replace) {
        // Without a stack to replace, Replace behaves exactly like Forward.
        val screen = command.screen as SupportAppScreen
        val activityIntent = screen.getActivityIntent(service)

        // Check if we can start activity
        if (activityIntent != null) {
            checkAndStartActivity(activityIntent, createStartActivityOptions(command, activityIntent))
        }
    }

    private fun createStartActivityOptions(command: Command, activityIntent: Intent): Bundle? {
        return null
    }

    private fun backTo(command: BackTo) {
        // Only a null screen, meaning the root, is accepted.
        if (command.screen == null) {
            backToRoot()
        } else {
            throw IllegalArgumentException(
                "command: " + command + " not implemented at " +
                        ServiceNavigator::class.java.name
            )
        }
    }

    private fun backToRoot() {}

    private fun checkAndStartActivity(intent: Intent, options: Bundle?) {
        // Check if we can start activity
        if (intent.resolveActivity(service.getPackageManager()) != null) {
            service.startActivity(intent, options)
        }
    }
}
