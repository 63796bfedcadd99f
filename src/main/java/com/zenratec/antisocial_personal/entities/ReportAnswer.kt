/*
 * Gson-mapped reply holding a status string and a message string.
 */
package com.zenratec.antisocial_personal.entities

import com.google.gson.annotations.SerializedName

data class ReportAnswer(
    @SerializedName("status") val status: String,
    @SerializedName("message") val message: String
)
