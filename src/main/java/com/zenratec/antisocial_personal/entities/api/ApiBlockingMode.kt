/*
 * Pairs a blocking object with a device id; both fields are private, so they are reached only
 * through Gson and the generated data-class methods.
 */
package com.zenratec.antisocial_personal.entities.api

import com.zenratec.antisocial_personal.entities.BlockingObject
import com.google.gson.annotations.SerializedName

data class ApiBlockingMode(
    @SerializedName("blocking_obj") private val blockingObject: BlockingObject,
    @SerializedName("device_id") private val deviceId : String
)
