/*
 * Four plain fingerprint states, with no JSON name mapping.
 */
package com.zenratec.antisocial_personal.entities

enum class FingerprintStatus {

    ENABLED,
    DISABLED,
    NON_REGISTERED,
    NOT_AVAILABLE

}
