/*
 * Wraps a LaunchedApp with an integer id that defaults to 0 when omitted.
 */
package com.zenratec.antisocial_personal.entities.db

import com.zenratec.antisocial_personal.entities.LaunchedApp

data class DBLaunchedApp(
        val app: LaunchedApp,
        val id: Int = 0
)
