/*
 * Top-level Gson payload that nests the unlock, score, favorite-app, average-social and
 * social-media records, along with a usage list, remaining trial days and a tip. Property names
 * differ from the JSON keys, so renaming a property must keep its SerializedName.
 */
package com.zenratec.antisocial_personal.entities

import com.google.gson.annotations.SerializedName

/**
 * Every property here is non-null in Kotlin, so each one expects its key in the JSON, for example
 * days_till_trial_end filling daysTrialLeft.
 */
data class MainStatistic (
        @SerializedName("days_till_trial_end")
        val daysTrialLeft: Int,

        @SerializedName("tip_of_the_day")
        val tipOfDay: String,

        @SerializedName("unlocks")
        val unlocksStatistic: MainUnlockStatistic,

        @SerializedName("user_score")
        val scoreStatistic: MainScoreStatistic,

        @SerializedName("favorite_app")
        val favoriteAppStatistic: MainFavoriteAppStatistic,

        @SerializedName("usage")
        val usageStatistic: List<Usage>,

        @SerializedName("avg_social")
        val averageSocialStatistic: MainAverageSocialStatistic,

        @SerializedName("social_media")
        val socialMediaStatistic: MainSocialMediaStatistic
)
