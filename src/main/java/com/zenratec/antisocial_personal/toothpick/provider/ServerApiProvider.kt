package com.zenratec.antisocial_personal.toothpick.provider

import com.zenratec.antisocial_personal.model.data.server.ServerApi
import com.zenratec.antisocial_personal.toothpick.qualifier.ServerUrl

import g.d.c.j_2

import j.a.a

import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Objects

import m.a0

import p.b0
import p.c
import p.e_2
import p.g0.a.f_2
import p.g_2
import p.i_2
import p.s
import p.w

/**
 * Builds ServerApi as a dynamic proxy over the injected client, gson and base URL.
 */
class ServerApiProvider(
        private val okHttpClient: a0,
        private val gson: j_2,
        @ServerUrl private val serverUrl: String
                       ) : a<ServerApi> {

    override fun get(): ServerApi {
        val platform = w.c
        val okHttpClient = this.okHttpClient
        Objects.requireNonNull(okHttpClient, "client == null")
        val serverUrl = this.serverUrl
        Objects.requireNonNull(serverUrl, "baseUrl == null")

        // Parse the base URL; its last path segment must be empty
        val urlBuilder = m.w.a()
        urlBuilder.e(null, serverUrl)
        val baseUrl = urlBuilder.b()
        val pathSegments = baseUrl.g_3
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
        }

        val gson = this.gson
        Objects.requireNonNull(gson, "gson == null")

        val callAdapterFactories = ArrayList<e_2.a>()
        // This custom factory comes before the platform defaults, so it is consulted first.
        callAdapterFactories.add(f_2(null, false))
        val executor = platform.a()
        val allCallAdapterFactories = ArrayList<e_2.a>(callAdapterFactories)
        val defaultCallAdapterFactory = i_2(executor)
        // When platform.a is set, g_2.a is inserted ahead of the executor-based default factory.
        allCallAdapterFactories.addAll(
                if (platform.a) Arrays.asList<e_2.a>(g_2.a, defaultCallAdapterFactory)
                else Collections.singletonList<e_2.a>(defaultCallAdapterFactory))

        // Converter order: c() first, then the gson-backed converter; s.a is appended last only
        // when platform.a is set.
        val converterFactories = ArrayList(listOf(c(), p.h0.a.a(gson)))
        if (platform.a) {
            converterFactories.add(s.a)
        }

        val retrofit = b0(okHttpClient, baseUrl, Collections.unmodifiableList(converterFactories),
                Collections.unmodifiableList(allCallAdapterFactories), executor, false)

        val service = ServerApi::class.java
        if (!service.isInterface) {
            throw IllegalArgumentException("API declarations must be interfaces.")
        }
        // The service interface and all of its super-interfaces must not be generic
        val deque = ArrayDeque<Class<*>>(1)
        deque.add(service)
        // This is a breadth-first walk, so a type parameter on any ancestor interface also throws,
        // and the message names both that ancestor and ServerApi.
        while (!deque.isEmpty()) {
            val candidate = deque.removeFirst()
            if (candidate.typeParameters.size != 0) {
                val builder = StringBuilder("Type parameters are unsupported on ")
                builder.append(candidate.name)
                if (candidate != service) {
                    builder.append(" which is an interface of ")
                    builder.append(service.name)
                }
                throw IllegalArgumentException(builder.toString())
            }
            Collections.addAll(deque, *candidate.interfaces)
        }
        // Only when retrofit.f is set, b is called for each method that is neither static nor,
        // under platform.a, a default method.
        if (retrofit.f) {
            val methodPlatform = w.c
            for (method in service.declaredMethods) {
                if (!(methodPlatform.a && method.isDefault) && !Modifier.isStatic(method.modifiers)) {
                    retrofit.b(method)
                }
            }
        }

        // The proxy implements only ServerApi and routes every call to p.a0, so the cast below
        // cannot fail.
        val proxy = Proxy.newProxyInstance(service.classLoader, arrayOf<Class<*>>(service),
                p.a0(retrofit, service))
        return proxy as ServerApi
    }
}
