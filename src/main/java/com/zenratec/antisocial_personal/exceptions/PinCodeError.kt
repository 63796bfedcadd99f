package com.zenratec.antisocial_personal.exceptions

/**
 * A rejected PIN code: remote is true when the server (or the stored pin) rejected it, false when
 * the two entries typed did not match.
 */
class PinCodeError(val remote: Boolean) : Throwable()
