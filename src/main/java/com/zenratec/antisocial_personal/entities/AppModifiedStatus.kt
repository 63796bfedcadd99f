/*
 * Three states for how an app changed: added, removed or other.
 */
package com.zenratec.antisocial_personal.entities

enum class AppModifiedStatus {
    ADDED,
    REMOVED,
    OTHER
}
