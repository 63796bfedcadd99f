/*
 * Batches usage records under stats, together with lastUpdateTime sent as statistics_up_to.
 */
package com.zenratec.antisocial_personal.entities.api

import com.google.gson.annotations.SerializedName

data class ApiLaunchedAppsBody(
    @SerializedName("stats") val apps: List<ApiLaunchedApp>,
    @SerializedName("statistics_up_to") val lastUpdateTime: Long
)
