/*
 * Gson response shape with a status, a message and a list of App entries.
 */
package com.zenratec.antisocial_personal.entities

import com.google.gson.annotations.SerializedName

data class UpdateApps(
    @SerializedName("status") val status: String,
    @SerializedName("message") val messaage: String,
    @SerializedName("applications") val apps: List<App>
)
