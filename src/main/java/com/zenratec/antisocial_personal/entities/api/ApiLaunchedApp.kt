/*
 * Describes one app usage record sent as JSON, carrying the package, the finish time, the usage
 * duration, a limit-mode flag and a time zone value.
 */
package com.zenratec.antisocial_personal.entities.api

import com.zenratec.antisocial_personal.entities.LaunchedApp
import com.google.gson.annotations.SerializedName

data class ApiLaunchedApp(
    @SerializedName("app_package") val appPackageName: String,
    @SerializedName("finish_time") val closeTime: Long,
    @SerializedName("usage_time") val usageTime: Long,
    @SerializedName("is_limit_mode") val isLimitMode: Boolean,
    @SerializedName("tz") val timeZone: Float
) {
    /**
     * Copies the package name, close time, usage time and limit mode from a LaunchedApp and adds
     * the time zone that the caller supplies.
     */
    constructor(
        app: LaunchedApp,
        timeZone: Float
    ) : this(app.packageName, app.closeTime, app.usageTime, app.limitMode, timeZone)
}
