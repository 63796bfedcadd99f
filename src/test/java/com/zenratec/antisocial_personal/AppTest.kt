package com.zenratec.antisocial_personal

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.zenratec.antisocial_personal.toothpick.qualifier.ServerUrl
import com.zenratec.antisocial_personal.ui.global.ApplicationActivity
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import toothpick.Toothpick
import toothpick.config.Module

/**
 * The app under Robolectric, through its own Application and scopes, talking to the stand-in
 * server started in-process on a free port ("server scope"'s @ServerUrl points at it).
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    lateinit var server: StubServer

    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        server = StubServer.start(0)
        Toothpick.openScope("server scope").installTestModules(object : Module() {
            init {
                bind(String::class.java).withName(ServerUrl::class.java).toInstance(server.url())
            }
        })
    }

    @After
    fun stopServer() {
        server.stop()
        Toothpick.reset()
    }

    /** No network: Android reports none and the server can't be reached. */
    fun goOffline() {
        server.stop()
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
    }

    fun launch(): ActivityController<ApplicationActivity> =
        Robolectric.buildActivity(ApplicationActivity::class.java).setup()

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

    /** The innermost visible fragment, through every child fragment manager. */
    fun FragmentActivity.shownFragments(): List<Fragment> = supportFragmentManager.shown()

    private fun FragmentManager.shown(): List<Fragment> =
        fragments.filter { it.isAdded && !it.isHidden }.flatMap { listOf(it) + it.childFragmentManager.shown() }

    inline fun <reified T : Fragment> FragmentActivity.find(): T? = shownFragments().filterIsInstance<T>().lastOrNull()
}
