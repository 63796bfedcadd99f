/*
 * Builds the Retrofit implementation of ServerApi on the injected OkHttpClient and Gson, so
 * requests carry that client's timeouts and interceptors, and bodies go through that Gson's
 * adapters; endpoints resolve against the injected server URL.
 */
package com.zenratec.antisocial_personal.toothpick.provider

import com.zenratec.antisocial_personal.model.data.server.ServerApi
import com.zenratec.antisocial_personal.toothpick.qualifier.ServerUrl

import com.google.gson.Gson

import javax.inject.Provider

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ServerApiProvider(
        private val okHttpClient: OkHttpClient,
        private val gson: Gson,
        @ServerUrl private val serverUrl: String
                       ) : Provider<ServerApi> {

    /**
     * Retrofit requires the base URL to end with "/" and throws otherwise, and the call adapter
     * lets service methods return RxJava 2 types.
     */
    override fun get(): ServerApi = Retrofit.Builder()
        .client(okHttpClient)
        .baseUrl(serverUrl)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(ServerApi::class.java)
}
