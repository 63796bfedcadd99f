/*
 * Defines the names that a content provider and its SQLite tables share: one authority, URIs built
 * by appending a path segment to the content base URI, MIME types for the social_apps path, and
 * the column names used in every table's CREATE statement. Keeping these strings in one place
 * keeps the URIs a provider matches and the columns the database creates in step. Renaming a
 * column here changes the schema that BlockerAppDatabase builds.
 */
package com.zenratec.antisocial_personal.deprecated.logic.provider;

import android.content.ContentResolver;
import android.net.Uri;

public class BlockerAppContract {


    /**
     * Each segment becomes the last part of one content URI below. The segments differ from the
     * SQL table names in BlockerAppDatabase; for example, social_apps here maps to the users table
     * there.
     */
    public interface Path {
        String SOCIAL_APPS = "social_apps";
        String SOCIAL_APPS_ADDITION = "social_apps_addition";
        String USAGE_APP_TODAY = "activity_today";
        String USAGE_APP_WEEK = "activity_week";
        String USAGE_APP_MONTH = "activity_month";
        String USER_LOCATION = "user_location";
        String USER_HOSTS = "user_hosts";
        String HOST_DEVICES = "user_devices";
        String USAGE_TIME = "usage_time";
    }


    /**
     * A ContentResolver routes each URI by this authority, so it must equal the authority the
     * provider is registered under, or calls on these URIs find no provider.
     */
    public static final String CONTENT_AUTHORITY = "com.zenratec.antisocial_private";
    private static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    public static class SocialAppsContract {

        public static final Uri CONTENT_URI =
                BASE_CONTENT_URI.buildUpon().appendPath(Path.SOCIAL_APPS).build();

        public static final Uri CONTENT_URI_ADDITION =
                BASE_CONTENT_URI.buildUpon().appendPath(Path.SOCIAL_APPS_ADDITION).build();

        public static final Uri CONTENT_USAGE_APP_TODAY =
                BASE_CONTENT_URI.buildUpon().appendPath(Path.USAGE_APP_TODAY).build();

        public static final Uri CONTENT_USAGE_APP_WEEK =
                BASE_CONTENT_URI.buildUpon().appendPath(Path.USAGE_APP_WEEK).build();

        public static final Uri CONTENT_USAGE_APP_MONTH =
                BASE_CONTENT_URI.buildUpon().appendPath(Path.USAGE_APP_MONTH).build();

        public static final Uri CONTENT_USER_LOCATION =
                BASE_CONTENT_URI.buildUpon().appendPath(Path.USER_LOCATION).build();

        public static final Uri CONTENT_USER_HOSTS =
                BASE_CONTENT_URI.buildUpon().appendPath(Path.USER_HOSTS).build();

        public static final Uri CONTENT_HOST_DEVICES =
                BASE_CONTENT_URI.buildUpon().appendPath(Path.HOST_DEVICES).build();

        public static final Uri CONTENT_USAGE_TIME =
                BASE_CONTENT_URI.buildUpon().appendPath(Path.USAGE_TIME).build();

        /**
         * Under Android's cursor MIME convention, the dir type labels a result of many rows and
         * the item type a single row. Only social_apps has such a pair.
         */
        public static final String SOCIAL_APPS_CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.com.zenratec.antisocial_private."
                        + Path.SOCIAL_APPS;

        public static final String SOCIAL_APPS_CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.com.zenratec.antisocial_private."
                        + Path.SOCIAL_APPS;

        public static final String APP_NAME = "app_name";

        public static final String APP_PACKAGE_NAME = "app_package_name";

        public static final String IS_BLOCK_APP = "is_block_app";

        public static final String TIME_IN_FOREGROUND = "hours_spent";

        public static final String COUNT_ATTEMPTS = "count_attempts";

        public static final String TIME_AVERAGE = "time_average";

        public static final String APP_BLOCK_TIME = "app_block_time";

        public static final String TIME_IN_FOREGROUND_DAY = "hours_spent_day";

        public static final String DAY_IN_FOREGROUND = "day_in_foreground";

        public static final String IS_INITIALIZED = "is_initilized";

        public static final String TIME_BLOCK_FOREGROUND_DAY = "block_time_foreground_day";

        public static final String ICON = "icon";

        public static final String USER_NAME =  "user_name";

        public static final String USAGE_SOCIAL_TIME = "usage_social_time";

        public static final String APP_CONSUME_NAME = "app_consume_name";

        public static final String APP_ACCESSED_NAME = "app_accessed_name";

        public static final String APP_ACCESSED_TIME = "app_accessed_time";

        public static final String REGISTRATION_DATE = "registration_date";

        public static final String SINCE_REGISTER = "since_register";

        public static final String MOST_ACTIVE_SOCIAL_TIME_START = "most_active_social_time_start";

        public static final String MOST_ACTIVE_SOCIAL_TIME_END = "most_active_social_time_end";

        public static final String TIME_ZONE = "time_zone";

        public static final String ARRAY_ITEM = "usage_app_item";

        public static final String TIME = "time";

        public static final String FIRST_NAME = "first_name";

        public static final String LAST_NAME = "last_name";

        public static final String EMAIL = "email";

        public static final String USER_ROLE = "user_role";

        public static final String LOCATION_TIME = "location_time";

        public static final String LOCATION_LATITUDE = "location_langitude";

        public static final String LOCATION_LONGITUDE = "location_lontitude";

        public static final String DEVICE_ID = "device_id";

        public static final String NAME = "name";

        /**
         * This is a prefix, not a full column name: the database appends 1 to 10 to it, giving
         * top_app_name_1 through top_app_name_10.
         */
        public static final String TOP_APP_ = "top_app_name_";

        public static final String TIME_USAGE = "time_usage";

        /**
         * Android's cursor adapters expect a column named _id, and each table uses it as its
         * autoincrement primary key.
         */
        public static final String ID = "_id";

        public static final String SYMBOL_QUESTION = "?";

        public static final String SYMBOL_EQUALS = "=";


        public static Uri buildUri(String id) {
            return CONTENT_URI.buildUpon().appendPath(id).build();
        }


    }


}
