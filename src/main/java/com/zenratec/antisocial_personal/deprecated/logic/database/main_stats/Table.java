/*
 * Holds the main_stats_model table name as a shared constant.
 */
package com.zenratec.antisocial_personal.deprecated.logic.database.main_stats;

public class Table {
    public static final String MAIN_STATS_MODEL = "main_stats_model";
}
