package com.zenratec.antisocial_personal.exceptions

/**
 * Body of a 400 answer, read by ErrorHandler with Gson.
 */
data class BadRequestError(val message: String)
