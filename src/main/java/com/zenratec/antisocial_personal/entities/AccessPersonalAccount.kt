/*
 * Holds a status string, a has-personal-info flag and a token, mapped by Gson from snake_case JSON
 * keys.
 */
package com.zenratec.antisocial_personal.entities

import com.google.gson.annotations.SerializedName

data class AccessPersonalAccount(
        @SerializedName("status")
        val status: String,
        @SerializedName("has_personal_info")
        val hasPersonalInfo: Boolean,
        @SerializedName("token")
        val token: String
)
