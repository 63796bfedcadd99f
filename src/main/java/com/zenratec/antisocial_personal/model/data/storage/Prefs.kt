/*
 * Keeps tokens, account data and a statistics timestamp in one private SharedPreferences file. The
 * account objects are stored as JSON through Gson. Every getter reads the file again, and every
 * setter saves with apply, which updates memory at once and writes to disk in the background.
 */
package com.zenratec.antisocial_personal.model.data.storage

import android.content.Context
import android.content.SharedPreferences

import com.zenratec.antisocial_personal.entities.Account
import com.zenratec.antisocial_personal.entities.AccountConfig

import com.google.gson.Gson

class Prefs(
	private val context: Context,
	private val gson: Gson
) {

	/**
	 * Removes every key in the file, so the tokens, account, config and update time are all gone
	 * together.
	 */
	fun clear() {
		sharedPreferences.edit()
			.clear()
			.apply()
	}

	var fcmToken: String?
		get() = sharedPreferences.getString(KEY_FCM_TOKEN, null)
		set(value) {
			// Passing null to putString removes the key, so a later read returns null.
			sharedPreferences.edit().putString(KEY_FCM_TOKEN, value).apply()
		}

  var token: String?
    get() = sharedPreferences.getString(KEY_TOKEN, null)
    set(value) {
      sharedPreferences.edit().putString(KEY_TOKEN, value).apply()
    }

	var account: Account?
		get() {
			val json = sharedPreferences.getString(KEY_ACCOUNT, null)
			// When the key is absent, json is null, and Gson returns null for it, so a missing
			// account reads as null.
			return gson.fromJson(json, Account::class.java)
		}
        set(value) {
          // A null value serialises to the text "null", which reads back as null.
          val json = gson.toJson(value)
          sharedPreferences.edit().putString(KEY_ACCOUNT, json).apply()
        }

	var accountConfig: AccountConfig?
		get() {
			val json = sharedPreferences.getString(KEY_ACCOUNT_CONFIG, null)
			return gson.fromJson(json, AccountConfig::class.java)
		}
		set(value) {
			val json = gson.toJson(value)
			sharedPreferences.edit().putString(KEY_ACCOUNT_CONFIG, json).apply()
		}

  var statisticUpdateTime: Long
	get() = sharedPreferences.getLong(STATISTIC_UPDATE_TIME, -1L)
	set(value) {
	  sharedPreferences.edit().putLong(STATISTIC_UPDATE_TIME, value).apply()
	}

	private val sharedPreferences: SharedPreferences
		get() = context.getSharedPreferences(AUTH_DATA, Context.MODE_PRIVATE)

  companion object {
    private const val AUTH_DATA = "auth data"

    private const val KEY_TOKEN = "key token"
    private const val KEY_FCM_TOKEN = "key fcm token"
	private const val KEY_ACCOUNT = "key account"
	private const val KEY_ACCOUNT_CONFIG = "key account config"
	private const val STATISTIC_UPDATE_TIME = "key statistic update"
  }

}
