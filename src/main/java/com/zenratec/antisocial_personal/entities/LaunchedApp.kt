/*
 * Immutable record of one app's launch: package, close time, usage time and two blocking flags.
 */
package com.zenratec.antisocial_personal.entities

data class LaunchedApp(
        val packageName: String,
        val closeTime: Long,
        val usageTime: Long,
        val blocked: Boolean,
        val limitMode: Boolean
)
