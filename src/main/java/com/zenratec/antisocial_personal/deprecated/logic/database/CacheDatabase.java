package com.zenratec.antisocial_personal.deprecated.logic.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.zenratec.antisocial_personal.deprecated.logic.database.charts.ChartsDAO;
import com.zenratec.antisocial_personal.deprecated.logic.database.main_stats.MainStatsDAO;

public abstract class CacheDatabase extends RoomDatabase {

  public static final String DB_NAME = "CacheDatabase";
  /**
   * Lives for the whole process, tied to whichever context was passed on the first getInstance
   * call.
   */
  private static CacheDatabase sInstance; // singleton

  /**
   * Returns instance of the Database
   *
   * @param context The application context
   * @return The instance
   */
  public static synchronized CacheDatabase getInstance(Context context) {
    // Built once, on the first call. Later calls return that same instance and ignore the context
    // they pass.
    if (sInstance == null) {
      synchronized (CacheDatabase.class) {
        if (sInstance == null) {
          sInstance = buildDatabase(context);
        }
      }
    }
    return sInstance;
  }

  /**
   * Creates the Database instance
   *
   * @param context The application context
   * @return The Database instance
   */
  private static CacheDatabase buildDatabase(Context context) {
    return Room.databaseBuilder(context, CacheDatabase.class, DB_NAME)
        .build();
  }

  /**
   * @return Data Access Object for the main stats.
   */
  public abstract MainStatsDAO getMainStatsAccessObject();

  /**
   * @return Data Access Object for the charts.
   */
  public abstract ChartsDAO getChartsAccessObject();

}
