/*
 * Contract for saving and loading six chart-statistic records: hourly and daily variants of
 * launches, unlocks and usage. Each renew method writes one model. Each get method looks one up by
 * its period string, and ChartsDAO_Impl returns null when no row matches.
 */
package com.zenratec.antisocial_personal.deprecated.logic.database.charts;

import com.zenratec.antisocial_personal.deprecated.logic.model.chart.DailyLaunchesStatsModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.chart.DailyUnlockModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.chart.DailyUsageStatsModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.chart.HourlyLaunchesStatsModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.chart.HourlyUnlockModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.chart.HourlyUsageStatsModel;

public interface ChartsDAO {

    /**
     * In ChartsDAO_Impl a model that collides with a stored row on a unique key overwrites it
     * instead of failing.
     */
    void renewHourlyLaunchesStats(HourlyLaunchesStatsModel model);

    void renewDailyLaunchesStats(DailyLaunchesStatsModel model);

    void renewHourlyUnlockStats(HourlyUnlockModel model);

    void renewDailyUnlockStats(DailyUnlockModel model);

    void renewHourlyUsageStats(HourlyUsageStatsModel model);

    void renewDailyUsageStats(DailyUsageStatsModel model);

    /**
     * ChartsDAO_Impl matches period with SQL LIKE, so % and _ in it act as wildcards.
     */
    HourlyLaunchesStatsModel getHourlyLaunchesStats(String period);

    DailyLaunchesStatsModel getDailyLaunchesStats(String period);

    HourlyUnlockModel getHourlyUnlockStats(String period);

    DailyUnlockModel getDailyUnlockStats(String period);

    HourlyUsageStatsModel getHourlyUsageStats(String period);

    DailyUsageStatsModel getDailyUsageStats(String period);

}
