/*
 * Gson target for a reply that holds a status text and a message text.
 */
package com.zenratec.antisocial_personal.entities

import com.google.gson.annotations.SerializedName

data class ForgetPinCode(@SerializedName("status")
                        val status: String,
                        @SerializedName("message")
                        val message: String)
