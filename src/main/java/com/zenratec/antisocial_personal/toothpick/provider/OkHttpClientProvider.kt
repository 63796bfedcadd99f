package com.zenratec.antisocial_personal.toothpick.provider

import android.os.Build

import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.entities.DeviceDetails
import com.zenratec.antisocial_personal.model.data.server.HttpServerInterceptor
import com.zenratec.antisocial_personal.model.data.storage.Prefs
import com.zenratec.antisocial_personal.model.system.ResourceManager
import com.zenratec.antisocial_personal.model.system.UserAgentInterceptor

import j.a.a

import java.util.concurrent.TimeUnit

import m.a0
import m.m0.c

class OkHttpClientProvider(
        private val prefs: Prefs,
        private val resourceManager: ResourceManager,
        private val deviceDetails: DeviceDetails) : a<a0> {

    /**
     * The version 2.1.9 is a literal here. For example, model "SM-G960F" on release "10" gives
     * "<app_name>/2.1.9 (SM-G960F; Android 10)".
     */
    private fun getUserAgent(): UserAgentInterceptor {
        val appName = resourceManager.getString(R.string.app_name)
        val model = deviceDetails.model
        val androidRelease = Build.VERSION.RELEASE

        return UserAgentInterceptor("$appName/2.1.9 ($model; Android $androidRelease)")
    }

    override fun get(): a0 {
        val okHttpBuilder = a0.a()
        val unit = TimeUnit.MINUTES
        // Timeouts in minutes: 1, 1 and 2
        okHttpBuilder.x = c.b("timeout", 1L, unit)
        okHttpBuilder.y = c.b("timeout", 1L, unit)
        okHttpBuilder.z = c.b("timeout", 2L, unit)

        val httpServerInterceptor = HttpServerInterceptor(prefs)
        // Added in this order, so HttpServerInterceptor precedes the user-agent interceptor in d.
        okHttpBuilder.d.add(httpServerInterceptor)
        okHttpBuilder.d.add(getUserAgent())

        return a0(okHttpBuilder)
    }
}
