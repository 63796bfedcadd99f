/*
 * Holds a you value and an others value for one date, mapped by Gson.
 */
package com.zenratec.antisocial_personal.entities

import com.google.gson.annotations.SerializedName

data class Usage(
    @SerializedName("date") val date: Long,
    @SerializedName("you") val you: Float,
    @SerializedName("others") val others: Float)
