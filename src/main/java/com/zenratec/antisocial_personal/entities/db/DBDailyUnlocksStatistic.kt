/*
 * Pairs a DailyUnlocksStatistic with a ChartPeriod; equality compares both, so different periods
 * never match.
 */
package com.zenratec.antisocial_personal.entities.db

import com.zenratec.antisocial_personal.entities.ChartPeriod
import com.zenratec.antisocial_personal.entities.DailyUnlocksStatistic

data class DBDailyUnlocksStatistic(
        val value: DailyUnlocksStatistic,
        val period: ChartPeriod
)
