/*
 * Fixed set of three notification error kinds, UNKNOWN among them.
 */
package com.zenratec.antisocial_personal.entities

enum class NotificationErrorType {
    AUTH,
    DETECT,
    UNKNOWN
}
