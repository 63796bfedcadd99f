/*
 * Runs as a sticky foreground service that hosts DetectAppPresenter and acts as its view, showing
 * a transparent overlay while an app is being blocked. onCreate opens a dependency-injection
 * scope, injects its fields, starts in the foreground, creates the presenter from the same scope
 * and attaches a navigator. The presenter drives the overlay through prepareToBlockApp and
 * hideBlockAppPreparation. onDestroy tears everything down in reverse: presenter, overlay,
 * navigator, then the service scope.
 */
package com.zenratec.antisocial_personal.model.system

import android.annotation.TargetApi
import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.presentation.detectapp.DetectAppPresenter
import com.zenratec.antisocial_personal.presentation.detectapp.DetectAppView
import com.zenratec.antisocial_personal.presentation.detectapp.ServiceNavigator
import com.zenratec.antisocial_personal.toothpick.module.ServiceModule

import javax.inject.Inject

import ru.terrakok.cicerone.NavigatorHolder

import toothpick.Toothpick

class DetectAppService : Service(), DetectAppView {

    @Inject
    lateinit var notificationManager: NotificationManager

    @Inject
    lateinit var resourceManager: ResourceManager

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    private lateinit var presenter: DetectAppPresenter

    private var blockView: View? = null
    private val navigator = ServiceNavigator(this)
    private lateinit var windowManager: WindowManager

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        // Opens "service scope" as a child of "server scope" and installs ServiceModule on the
        // child. The injected fields must be set before they are read in the startForeground and
        // windowManager lines below.
        val serviceScope = Toothpick.openScopes("server scope", "service scope")
        serviceScope.installModules(ServiceModule())
        Toothpick.inject(this, Toothpick.openScope("service scope"))
        super.onCreate()

        // Called from onCreate so that the service runs in the foreground with the ongoing
        // notification for its whole lifetime.
        startForeground(NotificationManager.NOTIFICATION_CODE_FOREGROUND_SERVICE, notificationManager.createDetectAppForegroundServiceNotification())
        windowManager = resourceManager.windowManager

        presenter = serviceScope.getInstance(DetectAppPresenter::class.java)
        presenter.onCreate(this)

        navigatorHolder.setNavigator(navigator)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it has been killed.
        return Service.START_STICKY
    }

    /**
     * Only acts on API 29 and above. On older versions the call does nothing, so no overlay is
     * shown and presenter.blockApp is not called from here.
     */
    override fun prepareToBlockApp(packageName: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            addOverlayView(packageName)
        }
    }

    @TargetApi(Build.VERSION_CODES.Q)
    private fun addOverlayView(packageName: String) {
        // Only one overlay may be shown at a time. hideBlockAppPreparation clears blockView so
        // that a later call can add a new one.
        if (blockView != null) return

        // Full width and content height as an application overlay. FLAG_NOT_TOUCHABLE lets touches
        // pass through to whatever is underneath.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            PixelFormat.TRANSPARENT
        )

        params.gravity = Gravity.CENTER
        params.x = 0
        params.y = 0

        // With a non-null root, LayoutInflater.inflate attaches the layout to that root and
        // returns the root. blockView is therefore the new FrameLayout that wraps the layout.
        blockView =
            resourceManager.inflater.inflate(R.layout.fragment_block_prepare, FrameLayout(applicationContext))
        windowManager.addView(blockView, params)
        // The presenter is asked to block the app only after the overlay has been added.
        presenter.blockApp(packageName)
    }

    override fun hideBlockAppPreparation() {
        blockView?.let {
            windowManager.removeView(it)
            blockView = null
        }
    }

    override fun setNavigator() {
        navigatorHolder.setNavigator(navigator)
    }

    /**
     * The overlay is removed before the scope is closed. Only "service scope" is closed here, and
     * its parent "server scope" stays open.
     */
    override fun onDestroy() {
        presenter.onDestroy()
        hideBlockAppPreparation()
        navigatorHolder.removeNavigator()
        Toothpick.closeScope("service scope")
        super.onDestroy()
    }
}
