/*
 * Pairs an HourlyLaunchesStatistic with a ChartPeriod; equality compares both, so different
 * periods never match.
 */
package com.zenratec.antisocial_personal.entities.db

import com.zenratec.antisocial_personal.entities.ChartPeriod
import com.zenratec.antisocial_personal.entities.HourlyLaunchesStatistic

data class DBHourlyLaunchesStatistic(
        val value: HourlyLaunchesStatistic,
        val period: ChartPeriod
)
