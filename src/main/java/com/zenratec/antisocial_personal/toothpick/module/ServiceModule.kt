/*
 * Sets up the bindings for a service's Toothpick scope. A fresh Cicerone supplies the Router and
 * NavigatorHolder. The receivers, the receiver manager and the detect-app presenter are bound as
 * singletons, so each is built once per scope, on first request.
 */
package com.zenratec.antisocial_personal.toothpick.module

import com.zenratec.antisocial_personal.model.data.receivers.context.AppsChangeReceiver
import com.zenratec.antisocial_personal.model.data.receivers.context.DateChangeReceiver
import com.zenratec.antisocial_personal.model.data.receivers.context.NetworkStateReceiver
import com.zenratec.antisocial_personal.model.data.receivers.context.ScreenStateReceiver
import com.zenratec.antisocial_personal.model.data.receivers.context.SystemActionReceiver
import com.zenratec.antisocial_personal.model.data.receivers.context.TimeTickReceiver
import com.zenratec.antisocial_personal.model.data.receivers.manifest.ChargeDeviceReceiver
import com.zenratec.antisocial_personal.model.system.BroadcastReceiverManager
import com.zenratec.antisocial_personal.presentation.detectapp.DetectAppPresenter

import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router

import toothpick.config.Module

/**
 * "service scope" of DetectAppService: its own Cicerone for ServiceNavigator, the receivers and
 * the presenter. Interactors, repositories, ErrorHandler, FirebaseAnalytics and WorkManager come
 * from the parent scopes, so DetectAppRepository stays the one instance BlockActivity also sees.
 */
class ServiceModule : Module() {

    init {
        // Router and NavigatorHolder must come from this same Cicerone, because router commands
        // only reach a navigator set on this instance's holder.
        val cicerone = Cicerone.create()
        bind(Router::class.java).toInstance(cicerone.router)
        bind(NavigatorHolder::class.java).toInstance(cicerone.navigatorHolder)

        // Each class is bound to itself with no instance, so Toothpick builds it through its
        // injectable constructor on first request and returns that object afterwards within this
        // scope.
        bind(DateChangeReceiver::class.java).singleton()
        bind(ScreenStateReceiver::class.java).singleton()
        bind(AppsChangeReceiver::class.java).singleton()
        bind(NetworkStateReceiver::class.java).singleton()
        bind(SystemActionReceiver::class.java).singleton()
        bind(ChargeDeviceReceiver::class.java).singleton()
        bind(TimeTickReceiver::class.java).singleton()
        bind(BroadcastReceiverManager::class.java).singleton()

        // One presenter per scope, so every injection point here shares its state.
        bind(DetectAppPresenter::class.java).singleton()
    }
}
