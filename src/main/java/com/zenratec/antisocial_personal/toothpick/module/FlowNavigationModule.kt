package com.zenratec.antisocial_personal.toothpick.module

import com.zenratec.antisocial_personal.model.system.FlowRouter
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router
import toothpick.config.Module

/**
 * The navigation of one flow: its FlowRouter and NavigatorHolder (a Cicerone of its own). The
 * app-level Router stays bound as it is; the FlowRouter starts flows on it.
 */
class FlowNavigationModule(router: Router) : Module() {
    init {
        val cicerone = Cicerone.create(FlowRouter(router))
        bind(FlowRouter::class.java).toInstance(cicerone.router)
        bind(NavigatorHolder::class.java).toInstance(cicerone.navigatorHolder)
    }
}
