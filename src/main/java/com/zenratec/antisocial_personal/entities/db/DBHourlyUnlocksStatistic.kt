/*
 * Pairs an HourlyUnlocksStatistic with a ChartPeriod; equality compares both, so different periods
 * never match.
 */
package com.zenratec.antisocial_personal.entities.db

import com.zenratec.antisocial_personal.entities.ChartPeriod
import com.zenratec.antisocial_personal.entities.HourlyUnlocksStatistic

data class DBHourlyUnlocksStatistic(
        val value: HourlyUnlocksStatistic,
        val period: ChartPeriod
)
