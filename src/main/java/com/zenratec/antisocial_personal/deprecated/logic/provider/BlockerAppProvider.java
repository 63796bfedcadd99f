/*
 * Exposes an app-local SQLite database, opened through BlockerAppDatabase, as a content provider
 * under one authority, with each URI path mapped to one table. buildUriMatcher fills the static
 * matcher once, and query, getType, insert, delete and update each switch on its match code to
 * choose a table or type. query registers each cursor for change notifications, and insert, delete
 * and update fire notifications, so observers of a table's URI re-query after writes. Only the
 * social_apps/# path narrows to a single row, by adding an _id test to the caller's selection in
 * query, delete and update. The helper is created in onCreate, so the data methods depend on the
 * framework having called it first.
 */
package com.zenratec.antisocial_personal.deprecated.logic.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

public class BlockerAppProvider extends ContentProvider {

	/**
	 * The match codes declared below are compile-time constants, so their values are already fixed
	 * when this initializer runs ahead of them in declaration order.
	 */
	private static final UriMatcher sUriMatcher = buildUriMatcher();
	/**
	 * Set once in onCreate; every data method asks it for a database on each call rather than
	 * keeping one open here.
	 */
	private BlockerAppDatabase mOpenHelper;

	/**
	 * Codes returned by sUriMatcher; each selects one table in the switches below, and
	 * HOST_DEVICES answers the user_devices path.
	 */
	private static final int SOCIAL_APPS = 1;
	private static final int SOCIAL_APPS_ID = 2;
	private static final int SOCIAL_APPS_ADDITION = 3;
	private static final int USAGE_APP_TODAY = 4;
	private static final int USAGE_APP_WEEK = 5;
	private static final int USAGE_APP_MONTH = 6;
	private static final int USER_LOCATION = 7;
	private static final int USER_HOSTS = 8;
	private static final int HOST_DEVICES = 9;
	private static final int USAGE_TIME = 10;

	/**
	 * Only constructs the helper; no query or write is made here.
	 */
	@Override
	public boolean onCreate() {
		Context context = getContext();
		mOpenHelper = new BlockerAppDatabase(context);
		return false;
	}

	/**
	 * Each branch queries one table, passing the caller's projection, selection and arguments
	 * through unchanged. It then registers the cursor on that table's contract URI, so a later
	 * notifyChange on that URI or a row URI beneath it makes the cursor's observers re-query. Only
	 * social_apps and social_apps_addition supply a default order, app_name or user_name
	 * ascending, when sortOrder is null or empty. An unmatched URI throws IllegalArgumentException
	 * instead of returning null.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

		Cursor retCursor;
		SQLiteDatabase db = mOpenHelper.getReadableDatabase();

		Context context = getContext();

		switch (sUriMatcher.match(uri)) {
			case SOCIAL_APPS:
				retCursor = db.query(
					"users",
					projection,
					selection,
					selectionArgs,
					null,
					null,
					TextUtils.isEmpty(sortOrder) ? "app_name ASC" : sortOrder
				);
				// Without a context the cursor is still returned, just without change
				// notifications.
				if (context != null) {
					retCursor.setNotificationUri(context.getContentResolver(), BlockerAppContract.SocialAppsContract.CONTENT_URI);
				}
				break;

			case SOCIAL_APPS_ID:
				// The matcher's "#" wildcard only accepts digits, so this segment is a number. For
				// example, social_apps/42 with the selection "is_block_app = 1" becomes
				// "(is_block_app = 1) AND _id = 42". The parentheses keep an OR in the caller's
				// clause from bypassing the _id test.
				String socialAppID = uri.getLastPathSegment();
				String selection2 = TextUtils.isEmpty(selection) ? "_id = " + socialAppID : "(" + selection + ") AND _id = " + socialAppID;
				retCursor = db.query(
					"users",
					projection,
					selection2,
					selectionArgs,
					null,
					null,
					sortOrder
				);
				// The single-row cursor watches the whole collection URI, so a change to any row
				// of users refreshes it.
				if (context != null) {
					retCursor.setNotificationUri(context.getContentResolver(), BlockerAppContract.SocialAppsContract.CONTENT_URI);
				}
				break;

			// Uses the addition table and its own notification URI, while the type reported by
			// getType matches the social_apps collection.
			case SOCIAL_APPS_ADDITION:
				retCursor = db.query(
					"users_addition",
					projection,
					selection,
					selectionArgs,
					null,
					null,
					TextUtils.isEmpty(sortOrder) ? "user_name ASC" : sortOrder
				);
				if (context != null) {
					retCursor.setNotificationUri(context.getContentResolver(), BlockerAppContract.SocialAppsContract.CONTENT_URI_ADDITION);
				}
				break;

			case USAGE_APP_TODAY:
				retCursor = db.query(
					"user_activity_today",
					projection,
					selection,
					selectionArgs,
					null,
					null,
					sortOrder
				);
				if (context != null) {
					retCursor.setNotificationUri(context.getContentResolver(), BlockerAppContract.SocialAppsContract.CONTENT_USAGE_APP_TODAY);
				}
				break;

			case USAGE_APP_WEEK:
				retCursor = db.query(
					"user_activity_week",
					projection,
					selection,
					selectionArgs,
					null,
					null,
					sortOrder
				);
				if (context != null) {
					retCursor.setNotificationUri(context.getContentResolver(), BlockerAppContract.SocialAppsContract.CONTENT_USAGE_APP_WEEK);
				}
				break;

			case USAGE_APP_MONTH:
				retCursor = db.query(
					"user_activity_month",
					projection,
					selection,
					selectionArgs,
					null,
					null,
					sortOrder
				);
				if (context != null) {
					retCursor.setNotificationUri(context.getContentResolver(), BlockerAppContract.SocialAppsContract.CONTENT_USAGE_APP_MONTH);
				}
				break;

			case USER_LOCATION:
				retCursor = db.query(
					"user_location",
					projection,
					selection,
					selectionArgs,
					null,
					null,
					sortOrder
				);
				if (context != null) {
					retCursor.setNotificationUri(context.getContentResolver(), BlockerAppContract.SocialAppsContract.CONTENT_USER_LOCATION);
				}
				break;

			case USER_HOSTS:
				retCursor = db.query(
					"user_hosts",
					projection,
					selection,
					selectionArgs,
					null,
					null,
					sortOrder
				);
				if (context != null) {
					retCursor.setNotificationUri(context.getContentResolver(), BlockerAppContract.SocialAppsContract.CONTENT_USER_HOSTS);
				}
				break;

			case HOST_DEVICES:
				retCursor = db.query(
					"host_devices",
					projection,
					selection,
					selectionArgs,
					null,
					null,
					sortOrder
				);
				if (context != null) {
					retCursor.setNotificationUri(context.getContentResolver(), BlockerAppContract.SocialAppsContract.CONTENT_HOST_DEVICES);
				}
				break;

			case USAGE_TIME:
				retCursor = db.query(
					"usage_time",
					projection,
					selection,
					selectionArgs,
					null,
					null,
					sortOrder
				);
				if (context != null) {
					retCursor.setNotificationUri(context.getContentResolver(), BlockerAppContract.SocialAppsContract.CONTENT_USAGE_TIME);
				}
				break;

			default:
				throw new IllegalArgumentException("Wrong URI: " + uri);
		}
		return retCursor;
	}

	/**
	 * Every collection path, including the activity, location, host and usage tables, reports the
	 * same dir MIME type. Only social_apps/# reports an item type. Unmatched URIs give null.
	 */
	@Override
	public String getType(Uri uri) {

		final int match = sUriMatcher.match(uri);
		switch (match) {
			case SOCIAL_APPS:
				return "vnd.android.cursor.dir/vnd.com.zenratec.antisocial_private.social_apps";
			case SOCIAL_APPS_ID:
				return "vnd.android.cursor.item/vnd.com.zenratec.antisocial_private.social_apps";
			case SOCIAL_APPS_ADDITION:
				return "vnd.android.cursor.dir/vnd.com.zenratec.antisocial_private.social_apps";
			case USAGE_APP_TODAY:
				return "vnd.android.cursor.dir/vnd.com.zenratec.antisocial_private.social_apps";
			case USAGE_APP_WEEK:
				return "vnd.android.cursor.dir/vnd.com.zenratec.antisocial_private.social_apps";
			case USAGE_APP_MONTH:
				return "vnd.android.cursor.dir/vnd.com.zenratec.antisocial_private.social_apps";
			case USER_LOCATION:
				return "vnd.android.cursor.dir/vnd.com.zenratec.antisocial_private.social_apps";
			case USER_HOSTS:
				return "vnd.android.cursor.dir/vnd.com.zenratec.antisocial_private.social_apps";
			case HOST_DEVICES:
				return "vnd.android.cursor.dir/vnd.com.zenratec.antisocial_private.social_apps";
			case USAGE_TIME:
				return "vnd.android.cursor.dir/vnd.com.zenratec.antisocial_private.social_apps";
			default:
				return null;
		}
	}

	/**
	 * Each branch inserts into the path's table and notifies the row URI formed from the contract
	 * URI plus the returned id. Observers registered on the bare contract URI hear it because the
	 * row URI lies beneath it. The built URI serves only that notification; callers receive null
	 * from every branch. social_apps/# has no branch here, so it inserts nothing.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		final int match = sUriMatcher.match(uri);
		Uri returnUri;

		Context context = getContext();

		switch (match) {
			case SOCIAL_APPS: {
				// values go to SQLite unchanged; the null second argument means an empty values
				// set is not turned into a row of NULLs.
				long _id = db.insert("users", null, values);
				returnUri = ContentUris.withAppendedId(BlockerAppContract.SocialAppsContract.CONTENT_URI, _id);
				if (getContext() != null) getContext().getContentResolver().notifyChange(returnUri, null);
				break;
			}
			case SOCIAL_APPS_ADDITION: {
				long _id = db.insert("users_addition", null, values);
				returnUri = ContentUris.withAppendedId(BlockerAppContract.SocialAppsContract.CONTENT_URI_ADDITION, _id);
				if (context != null) context.getContentResolver().notifyChange(returnUri, null);
				break;
			}
			case USAGE_APP_TODAY: {
				long _id = db.insert("user_activity_today", null, values);
				returnUri = ContentUris.withAppendedId(BlockerAppContract.SocialAppsContract.CONTENT_USAGE_APP_TODAY, _id);
				if (context != null) context.getContentResolver().notifyChange(returnUri, null);
				break;
			}
			case USAGE_APP_WEEK: {
				long _id = db.insert("user_activity_week", null, values);
				returnUri = ContentUris.withAppendedId(BlockerAppContract.SocialAppsContract.CONTENT_USAGE_APP_WEEK, _id);
				if (context != null) context.getContentResolver().notifyChange(returnUri, null);
				break;
			}
			case USAGE_APP_MONTH: {
				long _id = db.insert("user_activity_month", null, values);
				returnUri = ContentUris.withAppendedId(BlockerAppContract.SocialAppsContract.CONTENT_USAGE_APP_MONTH, _id);
				if (context != null) context.getContentResolver().notifyChange(returnUri, null);
				break;
			}
			case USER_LOCATION: {
				long _id = db.insert("user_location", null, values);
				returnUri = ContentUris.withAppendedId(BlockerAppContract.SocialAppsContract.CONTENT_USER_LOCATION, _id);
				if (context != null) context.getContentResolver().notifyChange(returnUri, null);
				break;
			}
			case USER_HOSTS: {
				long _id = db.insert("user_hosts", null, values);
				returnUri = ContentUris.withAppendedId(BlockerAppContract.SocialAppsContract.CONTENT_USER_HOSTS, _id);
				if (context != null) context.getContentResolver().notifyChange(returnUri, null);
				break;
			}
			case HOST_DEVICES: {
				long _id = db.insert("host_devices", null, values);
				returnUri = ContentUris.withAppendedId(BlockerAppContract.SocialAppsContract.CONTENT_HOST_DEVICES, _id);
				if (context != null) context.getContentResolver().notifyChange(returnUri, null);
				break;
			}
			case USAGE_TIME: {
				long _id = db.insert("usage_time", null, values);
				returnUri = ContentUris.withAppendedId(BlockerAppContract.SocialAppsContract.CONTENT_USAGE_TIME, _id);
				if (context != null) context.getContentResolver().notifyChange(returnUri, null);
				break;
			}
			default:
				break;
		}
		return null;
	}

	/**
	 * Each branch deletes from the path's table and notifies the caller's own URI rather than the
	 * contract URI. A null selection deletes every row of the table and returns that count.
	 * Unmatched URIs report 0 rows and send no notification.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {

		int rowsDeleted;
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		final int match = sUriMatcher.match(uri);

		Context context = getContext();

		switch (match) {
			case SOCIAL_APPS:
				rowsDeleted = db.delete("users", selection, selectionArgs);
				context.getContentResolver().notifyChange(uri, null);
				break;

			case SOCIAL_APPS_ID:
				String socialAppsId = uri.getLastPathSegment();
				// Same combination as in query: social_apps/7 with no selection deletes only where
				// _id = 7.
				String selectionClause = TextUtils.isEmpty(selection) ? "_id = " + socialAppsId : "(" + selection + ") AND _id = " + socialAppsId;
				rowsDeleted = db.delete("users", selectionClause, selectionArgs);
				context.getContentResolver().notifyChange(uri, null);
				break;

			case SOCIAL_APPS_ADDITION:
				rowsDeleted = db.delete("users_addition", selection, selectionArgs);
				context.getContentResolver().notifyChange(uri, null);
				break;

			case USAGE_APP_TODAY:
				rowsDeleted = db.delete("user_activity_today", selection, selectionArgs);
				context.getContentResolver().notifyChange(uri, null);
				break;

			case USAGE_APP_WEEK:
				rowsDeleted = db.delete("user_activity_week", selection, selectionArgs);
				context.getContentResolver().notifyChange(uri, null);
				break;

			case USAGE_APP_MONTH:
				rowsDeleted = db.delete("user_activity_month", selection, selectionArgs);
				context.getContentResolver().notifyChange(uri, null);
				break;

			case USER_LOCATION:
				rowsDeleted = db.delete("user_location", selection, selectionArgs);
				context.getContentResolver().notifyChange(uri, null);
				break;

			case USER_HOSTS:
				rowsDeleted = db.delete("user_hosts", selection, selectionArgs);
				context.getContentResolver().notifyChange(uri, null);
				break;

			case HOST_DEVICES:
				rowsDeleted = db.delete("host_devices", selection, selectionArgs);
				context.getContentResolver().notifyChange(uri, null);
				break;

			case USAGE_TIME:
				rowsDeleted = db.delete("usage_time", selection, selectionArgs);
				context.getContentResolver().notifyChange(uri, null);
				break;

			default:
				rowsDeleted = 0;
				break;
		}
		return rowsDeleted;
	}

	/**
	 * Writes values into the path's table and returns the affected row count. Unlike query, it
	 * does not add a default order or register anything. An unmatched URI yields -1 rather than 0,
	 * so callers can tell it apart from an update that matched no rows.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

		int rowsUpdate;
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();

		switch (sUriMatcher.match(uri)) {
			case SOCIAL_APPS:
				rowsUpdate = db.update("users", values, selection, selectionArgs);
				break;

			case SOCIAL_APPS_ID:
				String socialAppsId = uri.getLastPathSegment();
				// Narrows the caller's clause to the row id from the URI, as in query and delete.
				String selectionClause = TextUtils.isEmpty(selection) ? "_id = " + socialAppsId : "(" + selection + ") AND _id = " + socialAppsId;
				rowsUpdate = db.update("users", values, selectionClause, selectionArgs);
				break;

			case SOCIAL_APPS_ADDITION:
				rowsUpdate = db.update("users_addition", values, selection, selectionArgs);
				break;

			case USAGE_APP_TODAY:
				rowsUpdate = db.update("user_activity_today", values, selection, selectionArgs);
				break;

			case USAGE_APP_WEEK:
				rowsUpdate = db.update("user_activity_week", values, selection, selectionArgs);
				break;

			case USAGE_APP_MONTH:
				rowsUpdate = db.update("user_activity_month", values, selection, selectionArgs);
				break;

			case USER_LOCATION:
				rowsUpdate = db.update("user_location", values, selection, selectionArgs);
				break;

			case USER_HOSTS:
				rowsUpdate = db.update("user_hosts", values, selection, selectionArgs);
				break;

			case HOST_DEVICES:
				rowsUpdate = db.update("host_devices", values, selection, selectionArgs);
				break;

			case USAGE_TIME:
				rowsUpdate = db.update("usage_time", values, selection, selectionArgs);
				break;

			default:
				rowsUpdate = -1;
				break;
		}
		// Fires after the switch for every URI, including unmatched ones and updates that changed
		// zero rows, and always on the caller's URI.
		if (getContext() != null) getContext().getContentResolver().notifyChange(uri, null);

		return rowsUpdate;
	}


	private static UriMatcher buildUriMatcher() {

		final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
		final String authority = "com.zenratec.antisocial_private";

		matcher.addURI(authority, "social_apps", SOCIAL_APPS);
		matcher.addURI(authority, "social_apps/#", SOCIAL_APPS_ID);
		matcher.addURI(authority, "social_apps_addition", SOCIAL_APPS_ADDITION);
		matcher.addURI(authority, "activity_today", USAGE_APP_TODAY);
		matcher.addURI(authority, "activity_week", USAGE_APP_WEEK);
		matcher.addURI(authority, "activity_month", USAGE_APP_MONTH);
		matcher.addURI(authority, "user_location", USER_LOCATION);
		matcher.addURI(authority, "user_hosts", USER_HOSTS);
		// The public path name differs from the table it reaches, host_devices.
		matcher.addURI(authority, "user_devices", HOST_DEVICES);
		matcher.addURI(authority, "usage_time", USAGE_TIME);


		return matcher;
	}


}
