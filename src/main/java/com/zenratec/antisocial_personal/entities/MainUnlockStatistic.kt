/*
 * Gson-mapped pair of unlock figures; only the user's value may be null.
 */
package com.zenratec.antisocial_personal.entities

import com.google.gson.annotations.SerializedName

data class MainUnlockStatistic(
        @SerializedName("you") val you: Float?,
        @SerializedName("others") val others: Float
)
