/*
 * Gson holder for the "statistics_up_to" time, which stays null when the key is absent.
 */
package com.zenratec.antisocial_personal.entities

import com.google.gson.annotations.SerializedName

data class LastStatisticUpdate(@SerializedName("statistics_up_to") val lastUpdateTime: Long?)
