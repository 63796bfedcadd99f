/*
 * Drives ApplicationActivity under Robolectric against a StubServer listening on the port of
 * BuildConfig.SERVER_URL, stepping from the get-started screen through usage access and ending
 * with a screenshot. The server starts before the activity is built, so requests made during setup
 * can reach it, and it is stopped in finally whatever happens. show polls the main looper until a
 * condition on the visible texts holds, then prints the innermost visible fragment and its texts.
 * click searches the view tree depth first for a TextView with exactly the given text, and
 * screenshot draws the decor view into a PNG.
 */
package com.zenratec.antisocial_personal

import android.app.AppOpsManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zenratec.antisocial_personal.model.data.storage.Prefs
import com.zenratec.antisocial_personal.ui.global.ApplicationActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import toothpick.Toothpick
import java.io.File
import java.net.URI

/**
 * The app's start here (README): the stand-in server on the address of the server.url setting,
 * then ApplicationActivity under Robolectric, through the first screens. Prints what each screen
 * shows and saves a screenshot of the last one to app/target/start-screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun start() {
        // URI.port is -1 when the URL names no port; for a URL ending in :8080 it is 8080.
        val server = StubServer.start(URI(BuildConfig.SERVER_URL).port)
        println("Server stand-in: ${server.url()}")
        // A fixed ANDROID_ID gives the app the same device id on every run.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "start-device")
        // setup takes the activity through create, start and resume, so its first screen is
        // attached before the texts are read.
        val controller = Robolectric.buildActivity(ApplicationActivity::class.java).setup()
        val activity = controller.get()
        try {
            val getStarted = app.getString(R.string.auth_get_started)
            show(activity) { it.contains(getStarted) }
            // Reads the Prefs of the app's Toothpick scope to show the token stored after the
            // start requests.
            val prefs = Toothpick.openScope("app scope").getInstance(Prefs::class.java)
            println("Token that the server stand-in answered, kept by the app: ${prefs.token}")
            // click's result is ignored: if no view matches, nothing is clicked and the next show
            // waits out its full 15 seconds.
            click(activity.window.decorView, getStarted)
            show(activity) { screen(activity) != "RegistrationGetStartedFragment" }
            // The user allows usage access in the system settings, then comes back.
            shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED
            )
            // The mode is set before this resume, so anything read on resume sees MODE_ALLOWED.
            controller.pause().resume()
            click(activity.window.decorView, app.getString(R.string.auth_next))
            show(activity) { screen(activity) != "RegistrationUsageAccessFragment" }
            // The path is relative to the working directory, and outputStream throws if the target
            // directory does not exist.
            screenshot(activity.window.decorView, File("target/start-screenshot.png"))
        } finally {
            server.stop()
        }
    }

    /** Waits until [ready] holds for the shown texts, then prints the screen and its texts. */
    private fun show(activity: ApplicationActivity, ready: (List<String>) -> Boolean) {
        // When the deadline passes, show does not fail; it prints whatever is on screen at that
        // moment.
        val end = System.currentTimeMillis() + 15_000
        var texts = texts(activity.window.decorView)
        while (!ready(texts) && System.currentTimeMillis() < end) {
            // idle runs the tasks queued on the main looper, and the sleep gives background
            // threads time to post their results.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            texts = texts(activity.window.decorView)
        }
        println("Screen: ${screen(activity)}")
        texts.forEach { println("  $it") }
    }

    private fun screen(activity: ApplicationActivity): String =
        innermost(activity.supportFragmentManager)?.javaClass?.simpleName ?: "none"

    /**
     * Takes the last visible fragment in each manager and descends into its children, so a host
     * fragment showing a visible child yields the child.
     */
    private fun innermost(manager: FragmentManager): Fragment? =
        manager.fragments.lastOrNull { it.isVisible }?.let { innermost(it.childFragmentManager) ?: it }

    /**
     * A hidden view removes its whole subtree, blank texts are dropped, and the order is depth
     * first.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * any stops at the first match, so at most one view is clicked; Button, as a TextView
     * subclass, also matches.
     */
    private fun click(view: View, text: String): Boolean = when {
        view is TextView && view.text?.toString() == text -> view.performClick().let { true }
        view is ViewGroup -> (0 until view.childCount).any { click(view.getChildAt(it), text) }
        else -> false
    }

    private fun screenshot(view: View, file: File) {
        // A view that has not been laid out has width or height 0, and createBitmap then throws
        // IllegalArgumentException.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
