/*
 * Assembles the OkHttpClient used for server calls: fixed minute-based timeouts, then two
 * application interceptors, one built from Prefs and one that sets a user-agent string.
 * getUserAgent runs each time get() is called, so the device model and Android release are read at
 * that moment.
 */
package com.zenratec.antisocial_personal.toothpick.provider

import android.os.Build

import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.entities.DeviceDetails
import com.zenratec.antisocial_personal.model.data.server.HttpServerInterceptor
import com.zenratec.antisocial_personal.model.data.storage.Prefs
import com.zenratec.antisocial_personal.model.system.ResourceManager
import com.zenratec.antisocial_personal.model.system.UserAgentInterceptor

import javax.inject.Provider

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

class OkHttpClientProvider(
        private val prefs: Prefs,
        private val resourceManager: ResourceManager,
        private val deviceDetails: DeviceDetails) : Provider<OkHttpClient> {

    private fun getUserAgent(): UserAgentInterceptor {
        val appName = resourceManager.getString(R.string.app_name)
        val model = deviceDetails.model
        val androidRelease = Build.VERSION.RELEASE

        // With an app name of Blocker, a model of X1 and release 10, this gives "Blocker/2.1.9
        // (X1; Android 10)"; the version part is fixed text.
        return UserAgentInterceptor("$appName/2.1.9 ($model; Android $androidRelease)")
    }

    override fun get(): OkHttpClient {
        val okHttpBuilder = OkHttpClient.Builder()
        // These are per-phase timeouts; no overall call timeout is set here.
        val unit = TimeUnit.MINUTES
        // Timeouts in minutes: 1, 1 and 2
        okHttpBuilder.connectTimeout(1L, unit)
        okHttpBuilder.readTimeout(1L, unit)
        okHttpBuilder.writeTimeout(2L, unit)

        val httpServerInterceptor = HttpServerInterceptor(prefs)
        // Added in this order, so HttpServerInterceptor precedes the user-agent interceptor.
        okHttpBuilder.addInterceptor(httpServerInterceptor)
        okHttpBuilder.addInterceptor(getUserAgent())

        return okHttpBuilder.build()
    }
}
