/*
 * Plain value holder for a device's id, name, maker, model, carrier network, width and height. It
 * has no Gson annotations, so the property names are used as they stand.
 */
package com.zenratec.antisocial_personal.entities

data class DeviceDetails(val id: String,
                         val name: String,
                         val manufacturer: String,
                         val model: String,
                         val carrierNetwork: String,
                         val width: Int,
                         val height: Int)
