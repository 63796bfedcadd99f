/*
 * Wraps a list of apps under the JSON key applications for Gson.
 */
package com.zenratec.antisocial_personal.entities.api

import com.zenratec.antisocial_personal.entities.App
import com.google.gson.annotations.SerializedName

data class ApiAppsBody(
    @SerializedName("applications") val apps: List<App>
)
