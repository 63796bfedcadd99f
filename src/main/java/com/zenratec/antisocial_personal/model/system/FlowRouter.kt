package com.zenratec.antisocial_personal.model.system

import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.Screen

/**
 * The router of one flow (its screens live in the flow fragment's container). Flows themselves are
 * started on the app-level router.
 */
class FlowRouter(private val appRouter: Router) : Router() {

    fun startFlow(screen: Screen) {
        appRouter.navigateTo(screen)
    }

    fun newRootFlow(screen: Screen) {
        appRouter.newRootScreen(screen)
    }
}
