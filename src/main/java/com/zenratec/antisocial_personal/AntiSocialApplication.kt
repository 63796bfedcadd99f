/*
 * Prepares the application process before any screen runs. The base context is wrapped by
 * LocaleHelper before onCreate, so every component sees the locale it sets. onCreate then stamps a
 * per-launch code, starts Firebase and Crashlytics, sets the Toothpick configuration, opens the
 * dependency scopes and starts ThreeTen, in that order. Shared services are built lazily on first
 * access, and WorkManager takes its configuration from this class.
 */
package com.zenratec.antisocial_personal

import android.app.Application
import android.content.Context
import android.os.StrictMode
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.Configuration as WorkConfiguration
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.iid.FirebaseInstanceId
import com.zenratec.antisocial_personal.deprecated.logic.database.CacheDatabase
import com.zenratec.antisocial_personal.deprecated.util.ClickValidator
import com.zenratec.antisocial_personal.deprecated.util.LocaleHelper
import com.zenratec.antisocial_personal.toothpick.module.AppModule
import com.zenratec.antisocial_personal.toothpick.module.ServerModule
import com.jakewharton.threetenabp.AndroidThreeTen
import toothpick.Toothpick
import toothpick.configuration.Configuration

class AntiSocialApplication : Application(), WorkConfiguration.Provider {

    companion object {

        /**
         * Set once per process start in onCreate from the clock in milliseconds, so reading it
         * before onCreate throws.
         */
        lateinit var appCode: String
            private set
    }

    // What the deprecated screens take from the application, made on first use.
    val firebaseAnalytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(this) }
    val cacheDatabase: CacheDatabase by lazy { CacheDatabase.getInstance(this) }
    val clickValidator: ClickValidator by lazy { ClickValidator(this) }

    override fun attachBaseContext(base: Context) {
        val DEF_LANGUAGE = "en"
        // Runs before onCreate, so LocaleHelper.onAttach gets the raw context with "en" as the
        // default language.
        super.attachBaseContext(LocaleHelper.onAttach(base, DEF_LANGUAGE))
    }

    /**
     * WorkManager initialises on first use with this configuration.
     */
    override val workManagerConfiguration: WorkConfiguration
        get() = WorkConfiguration.Builder().build()

    fun initFireBase() : String? {
    FirebaseApp.initializeApp(this)
        // Can be null while no instance token has been generated yet.
        return FirebaseInstanceId.getInstance().token

    }

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        appCode = System.currentTimeMillis().toString()
        // Must run before initAppScope so the Toothpick configuration is in place before any scope
        // opens.
        initReleaseDependencies()
        initAppScope()
        initDependencies()
    }

    private fun initDebugDependencies() {
        Toothpick.setConfiguration(Configuration.forDevelopment().preventMultipleRootScopes())
        enableStrictMode()
    }

    private fun initReleaseDependencies() {
        // FirebaseApp from the string resources (FirebaseInitProvider does the same where the
        // manifest's providers run first; a second call returns the same app).
        FirebaseApp.initializeApp(this)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        Toothpick.setConfiguration(Configuration.forProduction())
    }

    private fun enableStrictMode() {
        // penaltyLog only logs violations and never stops the app.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build())
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build())
    }

    private fun initAppScope() {
        val appScope = Toothpick.openScope("app scope")
        appScope.installModules(AppModule(this))

        // Opens "server scope" as a child of "app scope", so ServerModule bindings can resolve
        // AppModule bindings. Other code must use these exact names to reach the same scopes.
        val serverScope = Toothpick.openScopes("app scope", "server scope")
        serverScope.installModules(ServerModule())
    }

    private fun initDependencies() {
        AndroidThreeTen.init(this)
    }
}
