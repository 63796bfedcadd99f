/*
 * Wraps a list of icons under the JSON key icons for Gson.
 */
package com.zenratec.antisocial_personal.entities.api

import com.zenratec.antisocial_personal.entities.Icon
import com.google.gson.annotations.SerializedName

data class ApiIconsBody(
    @SerializedName("icons") val icons: List<Icon>
)
