/*
 * Registers app-wide bindings with Toothpick: the given Context, storage, device details, system
 * services, analytics, WorkManager, one Cicerone router pair and the system-event providers. Some
 * are handed over as ready objects while the module is built. The rest are created by Toothpick on
 * first request and kept by the scope that installs this module.
 */
package com.zenratec.antisocial_personal.toothpick.module

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import androidx.work.WorkManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.zenratec.antisocial_personal.entities.DeviceDetails
import com.zenratec.antisocial_personal.model.data.AppsChangeProvider
import com.zenratec.antisocial_personal.model.data.ChangeTimeProvider
import com.zenratec.antisocial_personal.model.data.ChangeTimeZoneProvider
import com.zenratec.antisocial_personal.model.data.NetworkStateProvider
import com.zenratec.antisocial_personal.model.data.PermissionDelegate
import com.zenratec.antisocial_personal.model.data.ScreenUnlockProvider
import com.zenratec.antisocial_personal.model.data.SystemActionProvider
import com.zenratec.antisocial_personal.model.data.storage.Database
import com.zenratec.antisocial_personal.model.data.storage.Prefs
import com.zenratec.antisocial_personal.model.data.storage.room.DatabaseDelegate
import com.zenratec.antisocial_personal.model.system.NotificationManager
import com.zenratec.antisocial_personal.model.system.ResourceManager
import com.zenratec.antisocial_personal.model.system.SchedulerProvider
import com.zenratec.antisocial_personal.toothpick.provider.DatabaseProvider
import com.zenratec.antisocial_personal.toothpick.provider.GsonProvider
import com.zenratec.antisocial_personal.toothpick.qualifier.DBName
import com.zenratec.antisocial_personal.util.Util
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router
import toothpick.config.Module
import javax.inject.Provider

/**
 * Bindings of "app scope": the whole app (activities, service, receivers) shares one instance of
 * each.
 */
class AppModule(context: Context) : Module() {
    init {
        // Global
        bind(Context::class.java).toInstance(context)
        // The Gson that reads Account, which Prefs stores as JSON too
        bind(Gson::class.java).toProvider(GsonProvider::class.java).providesSingleton()
        // singleton() binds Prefs to itself, so Toothpick builds it through its injectable
        // constructor on first request and keeps that one instance.
        bind(Prefs::class.java).singleton()
        // Only injection points asking for a String qualified with DBName get this value. An
        // unqualified String request does not match this binding.
        bind(String::class.java).withName(DBName::class.java).toInstance("antisocial_db")
        // providesSingleton caches what DatabaseProvider returns, so Database is built once.
        // toProvider alone would call the provider on every injection.
        bind(Database::class.java).toProvider(DatabaseProvider::class.java).providesSingleton()
        bind(DatabaseDelegate::class.java).singleton()
        // Read from the system on first use
        bind(DeviceDetails::class.java).toProviderInstance(Provider {
            // The screen size comes from the display metrics at first injection. In landscape a
            // 1080 by 2340 screen reads as 2340 by 1080, and providesSingleton keeps that first
            // reading for the life of the scope.
            DeviceDetails(
                Util.getDeviceId(context),
                Util.getDeviceName(),
                Build.MANUFACTURER,
                Build.MODEL,
                (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName,
                context.resources.displayMetrics.widthPixels,
                context.resources.displayMetrics.heightPixels
            )
        }).providesSingleton()
        bind(ResourceManager::class.java).singleton()
        bind(SchedulerProvider::class.java).singleton()
        bind(NotificationManager::class.java).singleton()
        // FirebaseAnalytics and WorkManager are fetched while AppModule is constructed, not on
        // first injection like the singleton bindings, so their getInstance calls run right away.
        bind(FirebaseAnalytics::class.java).toInstance(FirebaseAnalytics.getInstance(context))
        bind(WorkManager::class.java).toInstance(WorkManager.getInstance(context))

        // Navigation
        val cicerone = Cicerone.create()
        // The Router and NavigatorHolder come from one Cicerone. Commands sent through the Router
        // reach whatever navigator an activity sets on that holder. Pairs from separate Cicerone
        // objects would not reach each other.
        bind(Router::class.java).toInstance(cicerone.router)
        bind(NavigatorHolder::class.java).toInstance(cicerone.navigatorHolder)

        // The receivers inject these from "app scope", so everyone sees the same events
        bind(PermissionDelegate::class.java).singleton()
        bind(NetworkStateProvider::class.java).singleton()
        bind(AppsChangeProvider::class.java).singleton()
        bind(ChangeTimeProvider::class.java).singleton()
        bind(ChangeTimeZoneProvider::class.java).singleton()
        bind(ScreenUnlockProvider::class.java).singleton()
        bind(SystemActionProvider::class.java).singleton()
    }
}
