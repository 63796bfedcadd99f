package com.zenratec.antisocial_personal

import android.app.AppOpsManager
import android.app.Application
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Looper
import android.os.PowerManager
import android.os.Process
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenratec.antisocial_personal.entities.BlockingObject
import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor
import com.zenratec.antisocial_personal.model.system.DetectAppService
import com.zenratec.antisocial_personal.toothpick.qualifier.ServerUrl
import com.zenratec.antisocial_personal.ui.antisocial.MainTabsFragment
import com.zenratec.antisocial_personal.ui.global.ApplicationActivity
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowSettings
import stubserver.StubServer
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module
import java.net.HttpURLConnection
import java.net.URL

/**
 * The app under Robolectric, through its own Application and scopes, talking to the stand-in
 * server started in-process on a free port ("server scope"'s @ServerUrl points at it).
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        const val DEVICE_ID = "test-device"
    }

    lateinit var server: StubServer

    /** The user's token once [mainFlow] registered them. */
    var userToken = ""
    val instagram = "com.instagram.android"
    val serverScope: Scope get() = Toothpick.openScope("server scope")
    val services = mutableListOf<ServiceController<DetectAppService>>()

    private val launched = mutableListOf<ActivityController<*>>()

    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, DEVICE_ID)
        // Android names the app's process after its package (Robolectric leaves it unset), so
        // WorkManager knows it runs in the app's own process and runs the work it schedules
        app.applicationInfo.processName = app.packageName
        server = StubServer.start(0)
        Toothpick.openScope("server scope").installTestModules(object : Module() {
            init {
                bind(String::class.java).withName(ServerUrl::class.java).toInstance(server.url())
            }
        })
    }

    @After
    fun stopServer() {
        // the launched screens go first, so no late answer of this test reaches the next one
        services.forEach { it.destroy() }
        launched.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        // Material's SnackbarManager outlives the test, and under the paused clock its snackbar never
        // times out: the next test's snackbar would queue behind it, held only weakly, and could be
        // collected unshown. A new manager is made on the next show.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
        server.stop()
        Toothpick.reset()
    }

    /** What the user grants in the system settings: usage access, overlay, battery optimisation. */
    fun grantPermissions() {
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
    }

    /** No network: Android reports none and the server can't be reached. */
    fun goOffline() {
        server.stop()
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
    }

    /**
     * Registers this device with the stand-in, with personal info, as the wizard would have done
     * before: the app's launch then leads into the main flow. Returns the user's token.
     */
    fun registerUser(sex: String = "male", age: String = "2"): String {
        val token = JsonParser.parseString(post("api/access_personal_account/", "device_id=$DEVICE_ID&device_name=test"))
            .asJsonObject.get("token").asString
        post("api/user/", "sex=$sex&age=$age", token)
        return token
    }

    /** A form POST to the stand-in, as another client of the same server. */
    fun post(path: String, form: String, token: String? = null): String {
        val connection = URL(server.url() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        token?.let { connection.setRequestProperty("Authorization", "Token $it") }
        connection.outputStream.use { it.write(form.toByteArray()) }
        return connection.inputStream.bufferedReader().use { it.readText() }
    }

    fun launch(): ActivityController<ApplicationActivity> =
        Robolectric.buildActivity(ApplicationActivity::class.java).setup().also { launched += it }

    /** Runs the main looper until [condition] holds, while the app's background calls finish. */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
            Thread.sleep(20)
        }
    }

    /** Runs the main looper for [millis] while the app's background calls go on. */
    fun waitFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        waitUntil { System.currentTimeMillis() > end }
    }

    /** The innermost visible fragment, through every child fragment manager. */
    fun FragmentActivity.shownFragments(): List<Fragment> = supportFragmentManager.shown()

    private fun FragmentManager.shown(): List<Fragment> =
        fragments.filter { it.isAdded && !it.isHidden }.flatMap { listOf(it) + it.childFragmentManager.shown() }

    inline fun <reified T : Fragment> FragmentActivity.find(): T? = shownFragments().filterIsInstance<T>().lastOrNull()

    /** Registers, grants the permissions and enters the main tabs, with Instagram installed. */
    fun mainFlow() {
        install(instagram, "Instagram")
        userToken = registerUser()
        grantPermissions()
        val activity = launch().get()
        waitUntil { activity.find<MainTabsFragment>() != null }
    }

    /** Sets the mode and starts the service the worker asks for. */
    fun startDetection(type: BlockingType = BlockingType.NONE, mode: BlockingObject? = null): ServiceController<DetectAppService> {
        mainFlow()
        if (mode != null) setMode(type, mode)
        val intent = started { shadowOf(app).nextStartedService }
        assertEquals(DetectAppService::class.java.name, intent.component!!.className)
        return Robolectric.buildService(DetectAppService::class.java, intent).create().startCommand(0, 1).also { services += it }
    }

    fun setMode(type: BlockingType, mode: BlockingObject) =
        serverScope.getInstance(UserInteractor::class.java).setBlockingMode(type, mode).await()

    fun <T : Any> Single<T>.await(): T {
        var value: T? = null
        val disposable = subscribe { it -> value = it }
        waitUntil { value != null }
        disposable.dispose()
        return value!!
    }

    fun Completable.await() = toSingleDefault(0).await()

    /** An installed app with a launcher activity and an icon, as the app's scan of the installed apps wants. */
    fun install(pkg: String, label: String) {
        val packageManager = shadowOf(app.packageManager)
        packageManager.installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        })
        packageManager.setApplicationIcon(pkg, ColorDrawable(0xffff0000.toInt()))
        val launcher = ComponentName(pkg, "$pkg.Main")
        packageManager.addActivityIfNotPresent(launcher)
        packageManager.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    fun open(pkg: String) = shadowOf(app.getSystemService(UsageStatsManager::class.java))
        .addEvent(pkg, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND)

    /** Today's launches or unlocks (kind) of this device on the stand-in, summed over the hours. */
    fun todayCount(kind: String) = get("api/stats/$kind/hourly/today/?device_id=$DEVICE_ID&tz=0", userToken)
        .getAsJsonArray("statistic").sumOf { hour -> hour.asInt }

    fun serverApps(token: String) = get("api/apps/?device_id=$DEVICE_ID", token)
        .getAsJsonArray("applications").map { it.asJsonObject }.associateBy { it.get("package").asString }

    fun get(path: String, token: String?) = callServer("GET", path, token)

    /** A call to the stand-in as [token]'s device, as the app's other clients would make it, with a JSON [json] body when given. */
    fun callServer(method: String, path: String, token: String?, json: String? = null): JsonObject =
        (URL(server.url() + path).openConnection() as HttpURLConnection).run {
            requestMethod = method
            setRequestProperty("Authorization", "Token $token")
            json?.let { body ->
                doOutput = true
                setRequestProperty("Content-Type", "application/json")
                outputStream.use { it.write(body.toByteArray()) }
            }
            JsonParser.parseString(inputStream.bufferedReader().use { it.readText() }).asJsonObject
        }

    /** The next intent from [next] naming this app's component (not the libraries'). */
    fun ours(next: () -> Intent?): Intent? {
        var intent = next()
        while (intent != null && intent.component?.packageName != app.packageName) intent = next()
        return intent
    }

    fun started(next: () -> Intent?): Intent {
        var found: Intent? = null
        waitUntil { ours(next)?.also { found = it } != null }
        return found!!
    }
}
