/*
 * Holds a JSON reply of status, token and message strings that Gson reads.
 */
package com.zenratec.antisocial_personal.entities.api

import com.google.gson.annotations.SerializedName

data class ApiConvertAnonymousUser(
    @SerializedName("status") val status: String,
    @SerializedName("token") val token: String,
    @SerializedName("message") val message: String
)
