/*
 * Pairs an HourlyUsageStatistic with a ChartPeriod; equality compares both, so different periods
 * never match.
 */
package com.zenratec.antisocial_personal.entities.db

import com.zenratec.antisocial_personal.entities.ChartPeriod
import com.zenratec.antisocial_personal.entities.HourlyUsageStatistic

data class DBHourlyUsageStatistic(
        val value: HourlyUsageStatistic,
        val period: ChartPeriod
)
