/*
 * Gson-mapped favorite-app data. mostConsuming and mostAccessed may be null, so callers must check
 * them before use.
 */
package com.zenratec.antisocial_personal.entities

import com.google.gson.annotations.SerializedName

data class MainFavoriteAppStatistic(
    @SerializedName("same_apps")
    val sameApps: Boolean,

    @SerializedName("most_consuming")
    val mostConsuming: MostConsuming?,

    @SerializedName("most_accessed")
    val mostAccessed: MostConsuming?
)
