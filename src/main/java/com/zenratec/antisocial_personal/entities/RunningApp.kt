/*
 * Plain record of a package, its blocked flag and an opened time.
 */
package com.zenratec.antisocial_personal.entities

data class RunningApp(
        val appPackage: String,
        val blocked: Boolean,
        val openedTime: Long
)
