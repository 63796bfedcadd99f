/*
 * Wraps an App; dbPackageName defaults to the app's package name when the caller omits it.
 */
package com.zenratec.antisocial_personal.entities.db

import com.zenratec.antisocial_personal.entities.App

data class DBApp(
        val app: App,
        val dbPackageName: String = app.packageName
)
