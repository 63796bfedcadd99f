/*
 * Adds the stored token and the user's language to every outgoing OkHttp request, reading both
 * from Prefs on each call.
 */
package com.zenratec.antisocial_personal.model.data.server

import com.zenratec.antisocial_personal.model.data.storage.Prefs

import okhttp3.Interceptor
import okhttp3.Response

class HttpServerInterceptor(private val prefs: Prefs) : Interceptor {

    companion object {
        private const val KEY_REQUEST_LANGUAGE = "Accept-Language"
        private const val KEY_REQUEST_TOKEN = "Authorization"
        /**
         * Filled by String.format, so a stored token abc becomes the header value "Token abc".
         */
        private const val VALUE_REQUEST_TOKEN = "Token %s"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val request = original.newBuilder()
        prefs.token?.let {
            request.addHeader(
                    KEY_REQUEST_TOKEN,
                    String.format(VALUE_REQUEST_TOKEN, it)
            )
        }
        // The language header is added only when a stored account with a user exists.
        prefs.account?.user?.let {
            request.addHeader(
                    KEY_REQUEST_LANGUAGE,
                    it.languageCode
            )
        }

        return chain.proceed(request.build())
    }
}
