/*
 * Request body pairing a list of apps with a device id, which Gson writes under the keys
 * "applications" and "device_id".
 */
package com.zenratec.antisocial_personal.entities.api

import com.zenratec.antisocial_personal.entities.App
import com.google.gson.annotations.SerializedName

data class ApiUpdateAppsBlockBody(
        @SerializedName("applications") val apps: List<App>,
        @SerializedName("device_id") val deviceId: String
)
