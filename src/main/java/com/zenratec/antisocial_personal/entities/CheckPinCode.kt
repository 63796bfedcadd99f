/*
 * Gson result of a PIN check; the JSON message key fills isValid.
 */
package com.zenratec.antisocial_personal.entities

import com.google.gson.annotations.SerializedName

data class CheckPinCode(
        @SerializedName("status") val status: String,
        @SerializedName("message") val isValid: Boolean
)
