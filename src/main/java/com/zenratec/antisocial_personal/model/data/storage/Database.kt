/*
 * The Room database type: Room generates a concrete subclass and implements each abstract getter
 * to return the DAO for one group of tables. Callers reach stored apps, the launch, unlock and
 * usage statistics and the main statistic only through these DAO accessors. Adding a DAO means
 * declaring one more abstract getter here that returns it.
 */
package com.zenratec.antisocial_personal.model.data.storage

import com.zenratec.antisocial_personal.model.data.storage.room.AppsDao
import com.zenratec.antisocial_personal.model.data.storage.room.AppsModifiedDao
import com.zenratec.antisocial_personal.model.data.storage.room.AppsUpdatedDao
import com.zenratec.antisocial_personal.model.data.storage.room.DailyLaunchesStatisticDao
import com.zenratec.antisocial_personal.model.data.storage.room.DailyUnlocksStatisticDao
import com.zenratec.antisocial_personal.model.data.storage.room.DailyUsageStatisticDao
import com.zenratec.antisocial_personal.model.data.storage.room.HourlyLaunchesStatisticDao
import com.zenratec.antisocial_personal.model.data.storage.room.HourlyUnlocksStatisticDao
import com.zenratec.antisocial_personal.model.data.storage.room.HourlyUsageStatisticDao
import com.zenratec.antisocial_personal.model.data.storage.room.LaunchedAppsDao
import com.zenratec.antisocial_personal.model.data.storage.room.MainStatisticDao
import com.zenratec.antisocial_personal.model.data.storage.room.UnlocksDao

import androidx.room.RoomDatabase

abstract class Database : RoomDatabase() {

	/**
	 * Room writes the body of this getter in the generated subclass, so there is no manual
	 * implementation to keep up to date.
	 */
	abstract fun getAppsDao(): AppsDao

  abstract fun getAppsModifiedDao(): AppsModifiedDao

  abstract fun getAppsUpdatedDao(): AppsUpdatedDao

	abstract fun getDailyLaunchesStatisticDao(): DailyLaunchesStatisticDao

	abstract fun getDailyUnlocksStatisticDao(): DailyUnlocksStatisticDao

	abstract fun getDailyUsageStatisticDao(): DailyUsageStatisticDao

	abstract fun getHourlyLaunchesStatisticDao(): HourlyLaunchesStatisticDao

	abstract fun getHourlyUnlocksStatisticDao(): HourlyUnlocksStatisticDao

	abstract fun getHourlyUsageStatisticDao(): HourlyUsageStatisticDao

	abstract fun getMainStatisticDao(): MainStatisticDao

  abstract fun getUnlocksDao(): UnlocksDao

	abstract fun getLaunchedAppsDao(): LaunchedAppsDao

}
