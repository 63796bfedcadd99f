/*
 * Exposes the app's SQLite tables through Android's ContentProvider interface. A static UriMatcher
 * maps each content URI path to an integer code from 1 to 10, and each code stands for one table.
 * query, insert, update and delete each get a database from the BlockerDbHelper created in
 * onCreate, switch on the matcher's code and run one operation on the chosen table. Writes call
 * notifyChange so observers learn of changes, and each query cursor is given a notification URI
 * from AppsProviderContract. onCreate must run before any other call, because every operation
 * dereferences dbHelper.
 */
package com.zenratec.antisocial_personal.logic.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

/**
 * Content Provider
 * для данных в основной БД
 *
 */
public class BlockerAppProvider extends ContentProvider {

    /**
     * Assigned once in onCreate and shared by all four operations, which ask it for a readable or
     * writable database on every call instead of keeping one in a field.
     */
    private BlockerDbHelper dbHelper;
    /**
     * Built once when the class loads, so every instance shares it; the codes it hands out must
     * agree with the case labels in query, getType, insert, delete and update.
     */
    private static final UriMatcher uriMatcher = buildUriMatcher();

    @Override
    public boolean onCreate() {
        // May be null; it is passed to the helper unchanged.
        Context context = getContext();
        dbHelper = new BlockerDbHelper(context);
        // The database itself is fetched through getReadableDatabase or getWritableDatabase inside
        // each operation.
        return false;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection,
                String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Each branch checks this for null before setting a notification URI; a null context only
        // leaves the cursor without change notifications.
        Context context = getContext();

        // An unregistered URI matches as UriMatcher.NO_MATCH, which reaches the default branch and
        // throws instead of returning a cursor.
        switch (uriMatcher.match(uri)){
            case 1: // social_apps
                // An empty or null sortOrder falls back to "app_name ASC"; a caller's own order,
                // such as "_id DESC", is used as given.
                cursor = db.query("users", projection, selection,
                        selectionArgs, null, null,
                        TextUtils.isEmpty(sortOrder) ? "app_name ASC" : sortOrder);
                if (context != null){
                // setNotificationUri observes the URI and its descendants, so an insert that
                // notifies CONTENT_URI/7 also reaches this cursor.
                cursor.setNotificationUri(context.getContentResolver(),
                        AppsProviderContract.AppsTable.CONTENT_URI);
                }
                break;

            case 2: // social_apps/#
                // The matcher's # wildcard admits only digits here, so for ".../social_apps/42"
                // this is "42".
                String name = uri.getLastPathSegment();

                String where;
                // With selection "app_name = ?" and id 42, where becomes "(app_name = ?) AND _id =
                // 42"; the parentheses keep an OR in the caller's selection from escaping the id
                // filter. selectionArgs pass through unchanged because the id is written inline,
                // not as a placeholder.
                if (TextUtils.isEmpty(selection)){
                    where = "_id = " + name;
                }else {
                    where = "(" + selection + ") AND _id = " + name;
                }

                // Unlike the collection query, no default sort is applied, so a null sortOrder
                // leaves the row order to SQLite.
                cursor = db.query("users", projection, where, selectionArgs,
                        null, null, sortOrder);
                if (context != null){
                    // The single-row cursor watches the whole table's URI, so a change to any
                    // users row refreshes it.
                    cursor.setNotificationUri(context.getContentResolver(),
                            AppsProviderContract.AppsTable.CONTENT_URI);
                }
                break;

            case 3: // social_apps_addition
                // An empty or null sortOrder falls back to "user_name ASC".
                cursor = db.query("users_addition", projection, selection,
                        selectionArgs, null, null,
                        TextUtils.isEmpty(sortOrder) ?
                                "user_name ASC" : sortOrder);
                if (context != null){
                    cursor.setNotificationUri(context.getContentResolver(),
                            AppsProviderContract.AppsTable.USERS_ADDITION_CONTENT_URI);
                }
                break;

            case 4: // activity_today
                // The activity, location, host, device and usage branches all share one pattern: a
                // straight table query with no default sort and a table-specific notification URI.
                cursor = db.query("user_activity_today", projection, selection,
                        selectionArgs, null, null, sortOrder);
                if (context != null){
                    cursor.setNotificationUri(context.getContentResolver(),
                            AppsProviderContract.AppsTable.ACTIVITY_TODAY_CONTENT_URI);
                }
                break;

            case 5: // activity_week
                cursor = db.query("user_activity_week", projection, selection,
                        selectionArgs, null, null, sortOrder);
                if (context != null){
                    cursor.setNotificationUri(context.getContentResolver(),
                            AppsProviderContract.AppsTable.ACTIVITY_WEEK_CONTENT_URI);
                }
                break;

            case 6: // activity_month
                cursor = db.query("user_activity_month", projection, selection,
                        selectionArgs, null, null, sortOrder);
                if (context != null){
                    cursor.setNotificationUri(context.getContentResolver(),
                            AppsProviderContract.AppsTable.ACTIVITY_MONTH_CONTENT_URI);
                }
                break;

            case 7: // user_location
                cursor = db.query("user_location", projection, selection,
                        selectionArgs, null, null, sortOrder);
                if (context != null){
                    cursor.setNotificationUri(context.getContentResolver(),
                            AppsProviderContract.AppsTable.USER_LOCATION_CONTENT_URI);
                }
                break;

            case 8: // user_hosts
                cursor = db.query("user_hosts", projection, selection,
                        selectionArgs, null, null, sortOrder);
                if (context != null){
                    cursor.setNotificationUri(context.getContentResolver(),
                            AppsProviderContract.AppsTable.USER_HOSTS_CONTENT_URI);
                }
                break;

            case 9: // user_devices
                // The path "user_devices" reads the host_devices table, and its cursor watches
                // HOST_DEVICES_CONTENT_URI.
                cursor = db.query("host_devices", projection, selection,
                        selectionArgs, null, null, sortOrder);
                if (context != null){
                    cursor.setNotificationUri(context.getContentResolver(),
                            AppsProviderContract.AppsTable.HOST_DEVICES_CONTENT_URI);
                }
                break;

            case 10: // usage_time
                cursor = db.query("usage_time", projection, selection,
                        selectionArgs, null, null, sortOrder);
                if (context != null){
                    cursor.setNotificationUri(context.getContentResolver(),
                            AppsProviderContract.AppsTable.USAGE_TIME_CONTENT_URI);
                }
                break;

            default:
                throw new IllegalArgumentException("Wrong URI: " + uri);

        }

        // The cursor is returned open; the caller closes it.
        return cursor;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        // Stays null for any URI the matcher does not know.
        String contentType = null;
        // Only code 2 reports a cursor.item type; every other code returns the same cursor.dir
        // string, so the MIME type alone does not tell these tables apart.
        switch (uriMatcher.match(uri)){
            case 1:
                contentType = "vnd.android.cursor.dir/vnd.com.zenratec.antisocial_private.social_apps";
                break;
            case 2:
                contentType = "vnd.android.cursor.item/vnd.com.zenratec.antisocial_private.social_apps";
                break;
            case 3:
                contentType = "vnd.android.cursor.dir/vnd.com.zenratec.antisocial_private.social_apps";
                break;
            case 4:
                contentType = "vnd.android.cursor.dir/vnd.com.zenratec.antisocial_private.social_apps";
                break;
            case 5:
                contentType = "vnd.android.cursor.dir/vnd.com.zenratec.antisocial_private.social_apps";
                break;
            case 6:
                contentType = "vnd.android.cursor.dir/vnd.com.zenratec.antisocial_private.social_apps";
                break;
            case 7:
                contentType = "vnd.android.cursor.dir/vnd.com.zenratec.antisocial_private.social_apps";
                break;
            case 8:
                contentType = "vnd.android.cursor.dir/vnd.com.zenratec.antisocial_private.social_apps";
                break;
            case 9:
                contentType = "vnd.android.cursor.dir/vnd.com.zenratec.antisocial_private.social_apps";
                break;
            case 10:
                contentType = "vnd.android.cursor.dir/vnd.com.zenratec.antisocial_private.social_apps";
                break;

        }
        return contentType;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        // A writable database is fetched on every insert.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Stays null for codes with no case below, including 2 and NO_MATCH; nothing is written in
        // that case.
        Uri uriResult = null;
        long id;
        Context context = getContext();

        switch (uriMatcher.match(uri)){
            case 1:
                // SQLiteDatabase.insert returns the new row id, or -1 on failure; that value is
                // appended as given, so a failed insert yields a URI ending in "-1" and still
                // sends a notification.
                id = db.insert("users", null, values);
                uriResult = ContentUris.withAppendedId(AppsProviderContract.AppsTable.CONTENT_URI, id);
                // This branch reads getContext() directly where the other branches use the local
                // context; both give the same value.
                if (getContext() != null) {
                    // Notifying the row URI, for example CONTENT_URI/7, also reaches observers of
                    // CONTENT_URI, because cursors register for descendants.
                    getContext().getContentResolver()
                            .notifyChange(uriResult, null);
                }
                break;

            case 3:
                id = db.insert("users_addition", null, values);
                // Each remaining case repeats this pattern: insert into its table, append the id
                // to the table's contract URI, then notify that row URI.
                uriResult = ContentUris.withAppendedId(AppsProviderContract.AppsTable.
                        USERS_ADDITION_CONTENT_URI, id);
                if (context != null) {
                    context.getContentResolver()
                            .notifyChange(uriResult, null);
                }
                break;

            case 4:
                id = db.insert("user_activity_today", null, values);
                uriResult = ContentUris.withAppendedId(AppsProviderContract.AppsTable.
                        ACTIVITY_TODAY_CONTENT_URI, id);
                if (context != null) {
                    context.getContentResolver()
                            .notifyChange(uriResult, null);
                }
                break;

            case 5:
                id = db.insert("user_activity_week", null, values);
                uriResult = ContentUris.withAppendedId(AppsProviderContract.AppsTable.
                        ACTIVITY_WEEK_CONTENT_URI, id);
                if (context != null) {
                    context.getContentResolver()
                            .notifyChange(uriResult, null);
                }
                break;

            case 6:
                id = db.insert("user_activity_month", null, values);
                uriResult = ContentUris.withAppendedId(AppsProviderContract.AppsTable.
                        ACTIVITY_MONTH_CONTENT_URI, id);
                if (context != null) {
                    context.getContentResolver()
                            .notifyChange(uriResult, null);
                }
                break;

            case 7:
                id = db.insert("user_location", null, values);
                uriResult = ContentUris.withAppendedId(AppsProviderContract.AppsTable.
                        USER_LOCATION_CONTENT_URI, id);
                if (context != null) {
                    context.getContentResolver()
                            .notifyChange(uriResult, null);
                }
                break;

            case 8:
                id = db.insert("user_hosts", null, values);
                uriResult = ContentUris.withAppendedId(AppsProviderContract.AppsTable.
                        USER_HOSTS_CONTENT_URI, id);
                if (context != null) {
                    context.getContentResolver()
                            .notifyChange(uriResult, null);
                }
                break;

            case 9:
                // The host_devices table is reached through the "user_devices" path.
                id = db.insert("host_devices", null, values);
                uriResult = ContentUris.withAppendedId(AppsProviderContract.AppsTable.
                        HOST_DEVICES_CONTENT_URI, id);
                if (context != null) {
                    context.getContentResolver()
                            .notifyChange(uriResult, null);
                }
                break;

            case 10:
                id = db.insert("usage_time", null, values);
                uriResult = ContentUris.withAppendedId(AppsProviderContract.AppsTable.
                        USAGE_TIME_CONTENT_URI, id);
                if (context != null) {
                    context.getContentResolver()
                            .notifyChange(uriResult, null);
                }
                break;
        }

        return uriResult;
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Stays 0 for an unmatched URI, and then no notification is sent.
        int rowDeleted = 0;
        Context context = getContext();

        switch (uriMatcher.match(uri)){
            case 1:
                // A null selection deletes every row of the table, and the count returned is the
                // number of rows removed.
                rowDeleted = db.delete("users", selection, selectionArgs);
                // Delete paths use assert for the context, where query and insert use an if.
                assert context != null;
                // Notifies the caller's URI, not the contract URI; for code 2 that is the item
                // URI, which still reaches observers of the table URI.
                context.getContentResolver().notifyChange(uri, null);
                break;

            case 2:
                // This narrows the delete by id the same way query's case 2 does, with the id from
                // the last path segment.
                String name = uri.getLastPathSegment();
                String where;
                if (TextUtils.isEmpty(selection)){
                    where = "_id = " + name;
                }else {
                    where = "(" + selection + ") AND _id = " + name;
                }
                // Returns 1 when the id exists and passes the caller's selection, otherwise 0.
                rowDeleted = db.delete("users", where, selectionArgs);
                assert context != null;
                context.getContentResolver().notifyChange(uri, null);
                break;

            case 3:
                rowDeleted = db.delete("users_addition", selection, selectionArgs);
                assert context != null;
                context.getContentResolver().notifyChange(uri, null);
                break;

            case 4:
                rowDeleted = db.delete("user_activity_today", selection, selectionArgs);
                assert context != null;
                context.getContentResolver().notifyChange(uri, null);
                break;

            case 5:
                rowDeleted = db.delete("user_activity_week", selection, selectionArgs);
                assert context != null;
                context.getContentResolver().notifyChange(uri, null);
                break;

            case 6:
                rowDeleted = db.delete("user_activity_month", selection, selectionArgs);
                assert context != null;
                context.getContentResolver().notifyChange(uri, null);
                break;

            case 7:
                rowDeleted = db.delete("user_location", selection, selectionArgs);
                assert context != null;
                context.getContentResolver().notifyChange(uri, null);
                break;

            case 8:
                rowDeleted = db.delete("user_hosts", selection, selectionArgs);
                assert context != null;
                context.getContentResolver().notifyChange(uri, null);
                break;

            case 9:
                rowDeleted = db.delete("host_devices", selection, selectionArgs);
                assert context != null;
                context.getContentResolver().notifyChange(uri, null);
                break;

            case 10:
                rowDeleted = db.delete("usage_time", selection, selectionArgs);
                assert context != null;
                context.getContentResolver().notifyChange(uri, null);
                break;
        }

        return rowDeleted;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Stays -1 for a URI with no matching case; otherwise it holds the count of rows changed.
        int uriResult = -1;

        switch (uriMatcher.match(uri)){
            case 1:
                // No case sends its own notification; a single notifyChange after the switch
                // covers every path.
                uriResult = db.update("users", values, selection, selectionArgs);
                break;

            case 2:
                // The same id narrowing as in query and delete: "(selection) AND _id = N", or "_id
                // = N" alone when selection is empty.
                String name = uri.getLastPathSegment();
                String where;
                if (TextUtils.isEmpty(selection)){
                    where = "_id = " + name;
                }else {
                    where = "(" + selection + ") AND _id = " + name;
                }
                uriResult = db.update("users", values, where, selectionArgs);
                break;

            case 3:
                uriResult = db.update("users_addition", values, selection, selectionArgs);
                break;

            case 4:
                uriResult = db.update("user_activity_today", values, selection, selectionArgs);
                break;

            case 5:
                uriResult = db.update("user_activity_week", values, selection, selectionArgs);
                break;

            case 6:
                uriResult = db.update("user_activity_month", values, selection, selectionArgs);
                break;

            case 7:
                uriResult = db.update("user_location", values, selection, selectionArgs);
                break;

            case 8:
                uriResult = db.update("user_hosts", values, selection, selectionArgs);
                break;

            case 9:
                uriResult = db.update("host_devices", values, selection, selectionArgs);
                break;

            case 10:
                uriResult = db.update("usage_time", values, selection, selectionArgs);
                break;
        }

        // Fires on every update, even when no case matched or no rows changed, and always uses the
        // caller's URI.
        if (getContext() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return uriResult;
    }

    /**
     * Called once from the static field initializer. The root code NO_MATCH makes any unregistered
     * path, or a longer path under a registered one, match as -1.
     */
    private static UriMatcher buildUriMatcher(){
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        String authority = "com.zenratec.antisocial_private";

        matcher.addURI(authority, "social_apps", 1);
        // # matches a numeric segment only, so "social_apps/abc" gets NO_MATCH and query throws
        // for it.
        matcher.addURI(authority, "social_apps/#", 2);

        matcher.addURI(authority, "social_apps_addition", 3);

        matcher.addURI(authority, "activity_today", 4);

        matcher.addURI(authority, "activity_week", 5);

        matcher.addURI(authority, "activity_month", 6);

        matcher.addURI(authority, "user_location", 7);

        matcher.addURI(authority, "user_hosts", 8);

        // The path name differs from its table: code 9 is served from host_devices in every
        // operation.
        matcher.addURI(authority, "user_devices", 9);

        matcher.addURI(authority, "usage_time", 10);

        // The ten paths give codes 1 to 10, and the switch in each operation relies on exactly
        // these numbers.
        return matcher;
    }
}
