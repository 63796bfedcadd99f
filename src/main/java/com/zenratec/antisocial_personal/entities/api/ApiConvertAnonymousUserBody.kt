/*
 * Sends a single email field as a JSON body through Gson.
 */
package com.zenratec.antisocial_personal.entities.api

import com.google.gson.annotations.SerializedName

data class ApiConvertAnonymousUserBody(
    @SerializedName("email") val email: String
)
