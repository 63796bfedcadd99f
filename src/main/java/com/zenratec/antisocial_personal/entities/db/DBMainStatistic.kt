/*
 * Wraps a MainStatistic with an integer id that defaults to 1 when omitted.
 */
package com.zenratec.antisocial_personal.entities.db

import com.zenratec.antisocial_personal.entities.MainStatistic

data class DBMainStatistic(
        val value: MainStatistic,
        val id: Int = 1
)
