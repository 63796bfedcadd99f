/*
 * Holds the constants that the deprecated screens and Util share: language codes, package-name
 * fragments for filtering apps, time-unit factors, text pieces, push-message keys and notification
 * ids. Util turns milliseconds into minutes and hours with Time, builds labels such as "< 1" and
 * zero-padded digits from Symbol, and picks the locale from LanguageApp. Util checks the package
 * lists as lower-cased substrings, so an entry matches any package name that contains it.
 */
package com.zenratec.antisocial_personal.deprecated.util;

public class Constant {
    /**
     * The same seven codes as LanguageApp, in the same order, starting with the default English.
     */
    public static final String[] LANGUAGES = {"en", "ru", "it", "de", "fr", "pt", "es"};

    /**
     * Read through Util.containsInNotNeedList. Each entry is a fragment, not a full package, so
     * "provider" matches any package with that word anywhere in its name. The app's own package is
     * in this list and also in needAppsPackages, so it matches both.
     */
    public static String[] notNeedAppsPackages = new String[] {
        "provider", "engine", "com.zenratec.antisocial_personal",
        "goscreenlock", "com.google.android.gms", "antisocial",
        "googlequicksearchbox","android.process"
    };

    /**
     * Read through Util.containsInBlockedList with the same substring rule. Short fragments reach
     * wide: "com.google.android.gms" contains "android.gm", so it matches here as well as in
     * notNeedAppsPackages. "pinterest" appears twice, but the check returns at the first hit, so
     * the repeat changes no result.
     */
    public static String[] needAppsPackages = new String[] {
            "com.zenratec.antisocial_personal", "facebook",
            "twitter", "instagram", "snapchat", "youtube",
            "apps.plus", "pinterest", "viber",
            "mms", "mail", "message", "talk", "skype", "android.gm",
            "pinterest", "ru.ok.android", "tumblr", "vkontakte",
            "waapp"
    };

    /**
     * Factors between time units, as ints. Each derived value is built from the ones declared
     * above it.
     */
    public static class Time {
        public static final int MILLISECOND_IN_SECOND = 1000;
        public static final int SECOND_IN_MINUTE = 60;
        public static final int MINUTE_IN_HOUR = 60;
        public static final int HOUR_IN_DAY = 24;
        public static final int MILLISECOND_IN_MINUTE = MILLISECOND_IN_SECOND * SECOND_IN_MINUTE;
        public static final int MILLISECOND_IN_HOUR = MILLISECOND_IN_MINUTE * MINUTE_IN_HOUR;
        /**
         * 1,000 × 60 = 60,000 per minute, × 60 = 3,600,000 per hour, × 24 = 86,400,000 per day.
         * That is well inside the int range, so none of these products overflows.
         */
        public static final int MILLISECOND_IN_DAY = MILLISECOND_IN_HOUR * HOUR_IN_DAY;
        public static final int SECOND_IN_HOUR = SECOND_IN_MINUTE * MINUTE_IN_HOUR;
        public static final int MINUTE_IN_DAY = HOUR_IN_DAY * MINUTE_IN_HOUR;
        public static final int SECOND_IN_DAY = SECOND_IN_MINUTE * MINUTE_IN_DAY;
    }

    public static class Stroke {
        public static final String ZERO_TIME = "000000";
        public static final String ZERO_TIME_ZONE = "GMT+00";
    }

    /**
     * Declared as an inner class without static, but its members are compile-time constants, so
     * callers reach them as Constant.Symbol.X without a Constant instance. The same holds for
     * FieldFcm, Fcm, LanguageApp and Version.
     */
    public class Symbol {
        public static final String NEW_LINES = "\n\n";
        public static final String NEW_LINE = "\n";
        public static final String DASH = "-";
        public static final String SLASH = "/";
        public static final String AT = "@";
        public static final String SPACE = " ";
        public static final String COMMA_AND_SPACE = ", ";
        public static final String SPACE_CHARACTER = "%20";
        public static final String COMMA = ",";
        public static final String NULL = "";
        public static final String QUESTION = "?";
        public static final String EQUALS = "=";
        public static final String IMPEDANCE = "&";
        public static final String PERCENT = "%";
        public static final String DOT = ".";
        public static final String STRING_IMAGE_FILE = "Loom.jpg";
        public static final String BRACKET_OPEN = " (";
        public static final String BRACKET_CLOSE = ")";
        public static final String COLON = ":";
        /**
         * Util.convertMillisecondsInString puts this in front of single digits, so 5 minutes read
         * "05".
         */
        public static final String ZERO = "0";
        public static final String ONE = "1";
        public static final String ZERO_DASH_ZERO = "0-0";
        public static final String ZERO_AND_ZERO = "0/0";
        /**
         * Util.convertMillisecondsInMinutes returns this when the time is under one whole minute;
         * for example, 45,000 ms gives 0 minutes and so this text.
         */
        public static final String LESS_1 = "< 1";
        public static final String TWO_ZERO = "00";
        public static final String END_DATE = " 00:00:00.000000000";
        public static final String DOUBLE_COMMA = "\"";
        public static final String QUOTE = "'";
        public static final String DIVIDER = "#";
        public static final String ASTERISK = "*";
        public static final String H = "hour";
        public static final String M = "min";
        public static final String S = "sec";
        public static final String A = "A";
        public static final String PM = "pm";
        public static final String AM = "am";
        public static final String UNDERLINE = "_";
        public static final String DEFAULT_IMAGE = "/static/location/default/";
        public static final String LESS_MINUTE = "< 1 min";
    }


    public static class RequestCode {
        public static int SET_NAME = 101;
    }

    public class FieldFcm {
        public static final String HOST = "host";
        public static final String DEVICE_NAME = "device_name";
        public static final String PACKAGE = "package";
        public static final String FIRST_NAME = "first_name";
        public static final String LAST_NAME = "last_name";
        public static final String DEVICE_ID = "device_id";
        public static final String MESSAGE_ID = "message_id";
        public static final String FRIEND_ID = "friend_id";
        public static final String HOST_EMAIL = "host_email";
        public static final String ITINERARY_ID = "itinerary_id";
        public static final String MESSAGE_TEXT = "message_text";
        public static final String MESSAGE = "message";
        public static final String CODE = "code";
        public static final String ROOM_ID = "room_id";
        public static final String ROOM_NAME = "room_name";
        public static final String TYPE = "Type";
    }

    public class Fcm {
        public class Type {
            public static final String NEED_OPEN_APP = "check main stats";
            public static final String APPS_IGNORE_CHANGED = "apps ignore changed";
            public static final String FINISH_TRIAL = "trial finished";
        }
        public class NotificationId {
            public static final int UNBLOCK = 1001;
            public static final int LOGOUT = 1002;
            public static final int NAMED = 1003;
            public static final int NEW_NAME = 1004;
            public static final int OPEN_APP = 1007;
        }
    }

    public class LanguageApp {
        /**
         * Util.setLocation falls back to this code for any system locale that does not start with
         * RU.
         */
        public static final String DEFAULT = "en";
        public static final String RU = "ru";
        public static final String IT = "it";
        public static final String DE = "de";
        public static final String FR = "fr";
        public static final String PT = "pt";
        public static final String ES = "es";
    }

    public class Version {
        public static final int OVERLAY_PERMISSION_MIN_API = 29;
    }
}
