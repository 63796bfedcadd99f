/*
 * Defines an OkHttp interceptor that sets the User-Agent header on every request passing through
 * it to the fixed string given at construction.
 */
package com.zenratec.antisocial_personal.model.system

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(private val userAgent: String) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // header() replaces any User-Agent already on the request instead of adding a second
        // value.
        val requestWithUserAgent = originalRequest.newBuilder()
            .header("User-Agent", userAgent)
            .build()
        return chain.proceed(requestWithUserAgent)
    }
}
