package com.zenratec.antisocial_personal.entities.db

/**
 * A block change of one app that is waiting to be sent; keyed by packageName, so a later change of
 * the same app replaces the earlier one.
 */
data class DBUpdateApp(
        val appName: String,
        val packageName: String,
        val icon: String?,
        val blockUpdate: Long,
        val spentTime: Long,
        val blocked: Boolean
)
