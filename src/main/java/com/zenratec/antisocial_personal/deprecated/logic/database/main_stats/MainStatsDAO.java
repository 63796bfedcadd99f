/*
 * Contract for writing the main statistics model with renewMainStatsModel and reading it back with
 * getMainStats.
 */
package com.zenratec.antisocial_personal.deprecated.logic.database.main_stats;

import com.zenratec.antisocial_personal.deprecated.logic.model.main_stats.MainStatsModel;

public interface MainStatsDAO {
    void renewMainStatsModel(MainStatsModel mainStatsModel);

    MainStatsModel getMainStats();
}
