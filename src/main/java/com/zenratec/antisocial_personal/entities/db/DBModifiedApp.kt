/*
 * Tags an App with a status string; packageName defaults to the app's own package name.
 */
package com.zenratec.antisocial_personal.entities.db

import com.zenratec.antisocial_personal.entities.App

data class DBModifiedApp(
        val app: App,
        val status: String,
        val packageName: String = app.packageName
)
