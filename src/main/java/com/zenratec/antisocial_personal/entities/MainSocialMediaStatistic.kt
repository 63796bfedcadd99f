/*
 * Gson-mapped integer comparison between the user and others, read from the keys you and others.
 */
package com.zenratec.antisocial_personal.entities

import com.google.gson.annotations.SerializedName

data class MainSocialMediaStatistic(
        @SerializedName("you")
        val you: Int,

        @SerializedName("others")
        val others: Int
)
