/*
 * Gson response shape pairing a status with a list of icons.
 */
package com.zenratec.antisocial_personal.entities

import com.google.gson.annotations.SerializedName

data class UpdateIcons(
    @SerializedName("status") val status: String,
    @SerializedName("icons") val icons: List<Icon>
)
