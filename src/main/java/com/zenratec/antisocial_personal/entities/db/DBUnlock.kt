package com.zenratec.antisocial_personal.entities.db

/**
 * A screen unlock not yet sent, with its time in epoch milliseconds; id 0 lets the table number it.
 */
data class DBUnlock(
        val value: Long,
        val id: Int = 0
)
