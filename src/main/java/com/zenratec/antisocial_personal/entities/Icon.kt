/*
 * Links a package name to its icon string; Gson maps both fields.
 */
package com.zenratec.antisocial_personal.entities

import com.google.gson.annotations.SerializedName

data class Icon(@SerializedName("package") val packageName: String, @SerializedName("icon") val icon: String)
