/*
 * Pairs a DailyUsageStatistic with a ChartPeriod; equality compares both, so different periods
 * never match.
 */
package com.zenratec.antisocial_personal.entities.db

import com.zenratec.antisocial_personal.entities.ChartPeriod
import com.zenratec.antisocial_personal.entities.DailyUsageStatistic

data class DBDailyUsageStatistic(
        val value: DailyUsageStatistic,
        val period: ChartPeriod
)
