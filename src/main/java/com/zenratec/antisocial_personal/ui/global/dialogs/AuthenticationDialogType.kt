/*
 * Six authentication dialog modes; EnumArgumentReader restores them from stored ordinals.
 */
package com.zenratec.antisocial_personal.ui.global.dialogs

enum class AuthenticationDialogType {
    AUTHENTICATE, REMOVE_PIN, UPDATE_PIN, SET_PIN, SET_FINGERPRINT,REMOVE_FINGERPRINT
}
