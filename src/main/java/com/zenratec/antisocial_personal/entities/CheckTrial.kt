/*
 * Gson result of a trial check, with finished_trial mapped to isFinished.
 */
package com.zenratec.antisocial_personal.entities

import com.google.gson.annotations.SerializedName

data class CheckTrial(
        @SerializedName("status") val status: String,
        @SerializedName("finished_trial") val isFinished: Boolean
)
