/*
 * Pairs a DailyLaunchesStatistic with a ChartPeriod; equality compares both, so different periods
 * never match.
 */
package com.zenratec.antisocial_personal.entities.db

import com.zenratec.antisocial_personal.entities.ChartPeriod
import com.zenratec.antisocial_personal.entities.DailyLaunchesStatistic

data class DBDailyLaunchesStatistic(
        val value: DailyLaunchesStatistic,
        val period: ChartPeriod
)
