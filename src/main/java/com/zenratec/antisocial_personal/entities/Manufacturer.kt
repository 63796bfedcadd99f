/*
 * Fixed set of device makers; OTHER covers any maker not listed.
 */
package com.zenratec.antisocial_personal.entities

enum class Manufacturer {
    XIAOMI,
    HUAWEI,
    HONOR,
    OPPO,
    VIVO,
    OTHER
}
