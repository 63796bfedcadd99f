/*
 * Room type converters that store each listed entity as a JSON string in one column and rebuild it
 * on read, all through a single Gson instance taken from the Toothpick "app scope". Each type has
 * a pair: a ...ToString method that calls toJson, and a get...FromString method that calls
 * fromJson with that type's class. Room chooses a converter by its parameter and return types, so
 * each entity needs both directions declared with matching types. Any object read back is a new
 * instance built by Gson, not the one that was stored.
 */
package com.zenratec.antisocial_personal.model.data.storage

import androidx.room.TypeConverter

import com.zenratec.antisocial_personal.entities.App
import com.zenratec.antisocial_personal.entities.ChartPeriod
import com.zenratec.antisocial_personal.entities.DailyLaunchesStatistic
import com.zenratec.antisocial_personal.entities.DailyUnlocksStatistic
import com.zenratec.antisocial_personal.entities.DailyUsageStatistic
import com.zenratec.antisocial_personal.entities.HourlyLaunchesStatistic
import com.zenratec.antisocial_personal.entities.HourlyUnlocksStatistic
import com.zenratec.antisocial_personal.entities.HourlyUsageStatistic
import com.zenratec.antisocial_personal.entities.LaunchedApp
import com.zenratec.antisocial_personal.entities.MainStatistic
import com.zenratec.antisocial_personal.entities.db.DBModifiedApp
import com.zenratec.antisocial_personal.entities.db.DBUpdateApp

import com.google.gson.Gson

import toothpick.Toothpick

class Converters {

	/**
	 * This lookup runs when Room constructs the class, so the "app scope" must already provide a
	 * Gson binding by then. Every conversion depends on that instance's settings, so changing how
	 * it is configured changes the JSON that is written.
	 */
	private val gson: Gson = Toothpick.openScope("app scope").getInstance(Gson::class.java)

	/**
	 * A writer, paired with getAppFromString below: the object's fields are written out as JSON.
	 */
	@TypeConverter
	fun appToString(app: App): String = gson.toJson(app)

	@TypeConverter
	fun dailyLaunchesStatsToString(stats: DailyLaunchesStatistic): String = gson.toJson(stats)

	@TypeConverter
	fun dailyUnlocksStatsToString(stats: DailyUnlocksStatistic): String = gson.toJson(stats)

	@TypeConverter
	fun dailyUsageStatsToString(stats: DailyUsageStatistic): String = gson.toJson(stats)

	/**
	 * A reader, the inverse of appToString. Gson fills the fields from the JSON by matching names,
	 * so renaming a field in App leaves that field unset in rows written before the rename.
	 */
	@TypeConverter
	fun getAppFromString(string: String): App = gson.fromJson(string, App::class.java)

	@TypeConverter
	fun getDailyLaunchesStatsFromString(string: String): DailyLaunchesStatistic = gson.fromJson(string, DailyLaunchesStatistic::class.java)

	@TypeConverter
	fun getDailyUnlocksStatsFromString(string: String): DailyUnlocksStatistic = gson.fromJson(string, DailyUnlocksStatistic::class.java)

	@TypeConverter
	fun getDailyUsageStatsFromString(string: String): DailyUsageStatistic = gson.fromJson(string, DailyUsageStatistic::class.java)

	@TypeConverter
	fun getHourlyLaunchesStatsFromString(string: String): HourlyLaunchesStatistic = gson.fromJson(string, HourlyLaunchesStatistic::class.java)

	@TypeConverter
	fun getHourlyUnlocksStatsFromString(string: String): HourlyUnlocksStatistic = gson.fromJson(string, HourlyUnlocksStatistic::class.java)

	@TypeConverter
	fun getHourlyUsageStatsFromString(string: String): HourlyUsageStatistic = gson.fromJson(string, HourlyUsageStatistic::class.java)

	@TypeConverter
	fun getLaunchedAppFromString(string: String): LaunchedApp = gson.fromJson(string, LaunchedApp::class.java)

	@TypeConverter
	fun getMainStatsFromString(string: String): MainStatistic = gson.fromJson(string, MainStatistic::class.java)

	@TypeConverter
	fun getModifiedAppFromString(string: String): DBModifiedApp = gson.fromJson(string, DBModifiedApp::class.java)

	@TypeConverter
	fun getPeriodFromString(string: String): ChartPeriod = gson.fromJson(string, ChartPeriod::class.java)

	@TypeConverter
	fun getUpdatedAppFromString(string: String): DBUpdateApp = gson.fromJson(string, DBUpdateApp::class.java)

	@TypeConverter
	fun hourlyLaunchesStatsToString(stats: HourlyLaunchesStatistic): String = gson.toJson(stats)

	@TypeConverter
	fun hourlyUnlocksStatsToString(stats: HourlyUnlocksStatistic): String = gson.toJson(stats)

	@TypeConverter
	fun hourlyUsageStatsToString(stats: HourlyUsageStatistic): String = gson.toJson(stats)

	@TypeConverter
	fun launchedAppToString(app: LaunchedApp): String = gson.toJson(app)

	@TypeConverter
	fun mainStatsToString(stats: MainStatistic): String = gson.toJson(stats)

	/**
	 * Stored as JSON text, not as a plain name, so getPeriodFromString must parse it with the same
	 * Gson.
	 */
	@TypeConverter
	fun periodToString(period: ChartPeriod): String = gson.toJson(period)

	@TypeConverter
	fun updateAppToString(updateApp: DBUpdateApp): String = gson.toJson(updateApp)

	@TypeConverter
	fun updateModifiedToString(modifiedApp: DBModifiedApp): String = gson.toJson(modifiedApp)

}
