/*
 * Wraps the application's default SharedPreferences in static getters and setters, one pair per
 * stored setting, plus helpers that store lists of integers as JSON array strings under
 * caller-chosen keys. Every method except initialize reaches the store through getPrefs, which
 * dereferences the Application captured by initialize, so initialize must run before any other
 * call. The setters write with apply, except the two setStringArrayPref overloads, which use
 * commit and block until the write finishes. Getters never write; each supplies its own default
 * when its key is absent, so a fresh install or a cleared store reads as those defaults.
 */
package com.zenratec.antisocial_personal.deprecated.util;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Has no instance state; the only mutable static is the Application reference, and every setting
 * lives in the shared preferences file, so all callers in the process see the same values.
 */
public class PrefsUtils {

    /**
     * The string values of these constants are the names under which values sit on disk, so
     * changing a value, even one letter, leaves earlier data behind under the old name, and
     * getters fall back to their defaults.
     */
    private static final String TRIAL_MODE = "TRIAL_MODE";

    private static final String GROUP_CODE = "grp_cd";

    private static final String LAST_RESTART = "lst_rstrt";

    private static final String REGISTRATION_TIME = "REGISTRATION_TIME";

    private static final String APPLICATION_OPEN_FIRST = "app_open_first";
    private static final String IS_ONBOARDING_PASSED = "onboarding_passed";
    private static final String IS_FINISHED_TRIAL = "IS_FINISHED_TRIAL";
    private static final String COUNTRY = "COUNTRY";
    private static final String SEX = "GENDER";
    private static final String AGE = "AGE";
    private static final String USER_COUNTRY = "USER_COUNTRY";
    private static final String REGISTER_DATA = "REGISTER_DATA";
    private static final String GCM_ID = "GCM_ID";
    private static final String FIREBASE_ID = "FIREBASE_ID";
    private static final String PREVIEW_TOKEN = "PREVIEW_TOKEN";
    private static final String TOKEN = "TOKEN";
    private static final String LANGUAGE = "LANGUAGE";
    private static final String PIN = "PIN";
    private static final String IS_SET_PIN = "IS_SET_PIN";
    private static final String PIN_ONE = "PIN_ONE";
    private static final String PIN_LOCK_ACTIVE = "PIN_LOCK_ACTIVE";
    private static final String IS_LOGOUT = "IS_LOGOUT";
    private static final String CONFIRM_PIN = "CONFIRM_PIN";
    private static final String USER_NAME = "USER_NAME";
    private static final String USER_EMAIL = "USER_EMAIL";
    private static final String SUPERVISOR_EMAIL = "SUPERVISOR_EMAIL";
    private static final String SUPERVISOR_FIRST_NAME = "SUPERVISOR_FIRST_NAME";
    private static final String SUPERVISOR_LAST_NAME = "SUPERVISOR_LAST_NAME";
    private static final String PASSWORD_USER = "PASSWORD_USER";
    private static final String IS_OFFLINE_MODE = "IS_OFFLINE_MODE";
    private static final String IS_SHOW_TUTORIAL = "IS_SHOW_TUTORIAL";
    private static final String IS_SHOW_PIN = "IS_SHOW_PIN";
    private static final String HAS_PIN = "HAS_PIN";
    private static final String SET_PIN = "SET_PIN";
    private static final String DATE_SHOW_ACTIVITY = "DATE_SHOW_ACTIVITY";
    private static final String NEED_RESEND_APPS_LIST = "nd_rsnd_apps_lst";
    private static final String DATE_TRIAL_LEFT = "DATE_TRIAL_LEFT";
    private static final String BLOCK_MODE = "block_mode";
    private static final String SMART_DISABLE = "SMART_DISABLE";
    private static final String END_TIMER = "END_TIMER";
    private static final String START_TIME_BLOCKING_MODE = "START_TIME_BLOCKING_MODE";
    private static final String FINISH_TIME = "FINISH_TIME";
    private static final String USAGE_TIME = "USAGE_TIME";
    private static final String IS_BLOCK_APP = "IS_BLOCK_APP";
    private static final String USAGE_PACKAGE = "USAGE_PACKAGE";
    private static final String TIME_CLOSE = "time_close";
    private static final String TIME_SEND_STATS = "time_send_stats";
    private static final String IS_SHOW_ESTIMATE = "IS_SHOW_ESTIMATE";

    private static final String CHANGE_ROLE_DIALOG_DISMISSED = "ch_rl_dlg_dsmsd";

    /**
     * Preference keys may be any string, so the spaces in this one are stored as they stand.
     */
    private static final String COUNT_PIN_RETRIES_TAG = "count pin retries";

    private static final String PIN_LESS = "pin_less";

    private static final String SHOW_TIPS = "SHOW_TIPS";
    private static final String TIPS_SETTING = "TIPS_SETTING";
    private static final String NAME_SEND = "name_send";
    private static final String DEVICE_ID = "device_id";
    private static final String DEVICE_NAME = "device_name";

    /**
     * Held weakly and set only by initialize; until initialize runs this is null, and getPrefs
     * throws NullPointerException.
     */
    private static WeakReference<Application> sContext;
    /**
     * Looks the store up on every call rather than caching it, so each getter and setter depends
     * on sContext still holding the Application at that moment.
     */
    private static SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(sContext.get());
    }

    private static final String KEY_IS_INITIALIZED = "key_is_initialized";

    private static final String KEY_IS_BLOCKING_ENABLE = "key_is_blocking_enable";

    private static final String KEY_IS_TIMER_CHECKED = "key_is_timer_checked";
    private static final String KEY_IS_CHANGE_PIN = "key_is_change_pin";
    private static final String KEY_IS_CHANGE_TRUSTEE = "key_is_change_trustee";

    private static final String KEY_IS_TIMER_INIT = "key_is_timer_init";

    private static final String IS_LAYOUT_CHANGE = "layout_change";

    private static final String KEY_IS_APP_DISABLED = "key_is_app_disabled";

    private static final String KEY_BLOCK_TIME = "key_block_time";

    private static final String SAVE_BLOCK_TIME = "save_block_time";

    private static final String TIME_IN_FOREGROUND = "time_in_foreground";

    private static final String TIPS_SETTING_MONDAY = "blocking_monday";
    private static final String TIPS_SETTING_TUESDAY = "blocking_tuesday";
    private static final String TIPS_SETTING_WEDNESDAY = "blocking_wednesday";
    private static final String TIPS_SETTING_THURSDAY = "blocking_thurday";
    private static final String TIPS_SETTING_FRIDAY = "blocking_friday";
    private static final String TIPS_SETTING_SATURDAY = "blocking_saturday";
    private static final String TIPS_SETTING_SUNDAY = "blocking_sunday";

    private static final String APP_MODE = "app_mode";

    private static final String HOST_USER = "host_user";
    private static final String HOST_GROUP_CREATE = "start_main";
    private static final String DRAG_POSITION = "drag_position";

    private static final String HOST_DEVICE_ID = "host_device_id";

    private static final String DAY_IN_FOREGROUND = "day_in_foreground";

    /**
     * Must be called before any other method here; calling it again just replaces the reference,
     * and stored values are untouched.
     */
    public static void initialize(Application context) {
        sContext = new WeakReference<>(context);
    }

    /**
     * Empties the whole default preferences file, not only the keys named in this class, so the
     * day arrays and the opens-apps stats written under caller keys go too. Afterwards every
     * getter returns its default, for example isLogout and isAppOpenFirst read true again and
     * getPin reads null.
     */
    public static void clearUserPrefs() {
        getPrefs().edit().clear().apply();
    }

    public static boolean isInitialized() {
        return getPrefs().getBoolean(KEY_IS_INITIALIZED, false);
    }

    public static void setInitialized(boolean isInitialized) {
        getPrefs().edit().putBoolean(KEY_IS_INITIALIZED, isInitialized).apply();
    }

    public static void setBlockingEnabled(boolean isEnabled) {
        getPrefs().edit().putBoolean(KEY_IS_BLOCKING_ENABLE, isEnabled).apply();
    }

    /**
     * Defaults to true, unlike most flags here, so blocking reads as enabled until something
     * stores false.
     */
    public static boolean isBlockingEnable() {
        return getPrefs().getBoolean(KEY_IS_BLOCKING_ENABLE, true);
    }

    public static void setNeedResendAppsList(boolean status) {
        getPrefs().edit().putBoolean(NEED_RESEND_APPS_LIST, status).apply();
    }

    public static boolean isNeedResendAppsList() {
        return getPrefs().getBoolean(NEED_RESEND_APPS_LIST, false);
    }

    public static boolean isTimerChecked() {
        return getPrefs().getBoolean(KEY_IS_TIMER_CHECKED, false);
    }

    /**
     * The parameter name does not matter; the value goes to the timer-checked key that
     * isTimerChecked reads.
     */
    public static void setTimerChecked(boolean isInitialized) {
        getPrefs().edit().putBoolean(KEY_IS_TIMER_CHECKED, isInitialized).apply();
    }

    public static void setIsChangePIN(boolean isInitialized) {
        getPrefs().edit().putBoolean(KEY_IS_CHANGE_PIN, isInitialized).apply();
    }

    public static boolean isChangePIN() {
        return getPrefs().getBoolean(KEY_IS_CHANGE_PIN, false);
    }

    public static void setIsChangeTrustee(boolean isInitialized) {
        getPrefs().edit().putBoolean(KEY_IS_CHANGE_TRUSTEE, isInitialized).apply();
    }

    public static boolean isChangeTrustee() {
        return getPrefs().getBoolean(KEY_IS_CHANGE_TRUSTEE, false);
    }

    /**
     * Stores a flag only; no timer is started here, and isTimerInitialized reads the same key
     * back.
     */
    public static void initTimer(boolean isInitialized) {
        getPrefs().edit().putBoolean(KEY_IS_TIMER_INIT, isInitialized).apply();
    }

    public static boolean isTimerInitialized() {
        return getPrefs().getBoolean(KEY_IS_TIMER_INIT, false);
    }

    public static boolean isLayoutChange() {
        return getPrefs().getBoolean(IS_LAYOUT_CHANGE, false);
    }

    public static void setLayoutChange(boolean layoutChange) {
        getPrefs().edit().putBoolean(IS_LAYOUT_CHANGE, layoutChange).apply();
    }

    public static boolean isAppDisabled() {
        return getPrefs().getBoolean(KEY_IS_APP_DISABLED, false);
    }

    public static void setAppDisabled(boolean appDisabled) {
        getPrefs().edit().putBoolean(KEY_IS_APP_DISABLED, appDisabled).apply();
    }

    /**
     * Block times, end times and foreground totals below are plain longs with default 0; the code
     * applies no unit or range, so callers must agree on one.
     */
    public static long getBlockTime() {
        return getPrefs().getLong(KEY_BLOCK_TIME, 0);
    }

    public static void setBlockTime(long blockTime) {
        getPrefs().edit().putLong(KEY_BLOCK_TIME, blockTime).apply();
    }

    public static long getSaveBlockTime() {
        return getPrefs().getLong(SAVE_BLOCK_TIME, 0);
    }

    public static void setSaveBlockTime(long blockTime) {
        getPrefs().edit().putLong(SAVE_BLOCK_TIME, blockTime).apply();
    }

    public static long getTimeInForegroundDay() {
        return getPrefs().getLong(TIME_IN_FOREGROUND, 0);
    }

    public static void setTimeInForegroundDay(long timeInForeground) {
        getPrefs().edit().putLong(TIME_IN_FOREGROUND, timeInForeground).apply();
    }

    /**
     * The default 10004 is returned only when no mode has been stored; any int passed to
     * setModeBlocking is kept as given, with no check against a set of allowed modes.
     */
    public static int getModeBlocking() {
        return getPrefs().getInt(BLOCK_MODE, 10004);
    }

    public static void setModeBlocking(int mode) {
        getPrefs().edit().putInt(BLOCK_MODE, mode).apply();
    }

    public static long getEndTimerBlocking() {
        return getPrefs().getLong(END_TIMER, 0);
    }

    public static void setEndTimerBlocking(long time) {
        getPrefs().edit().putLong(END_TIMER, time).apply();
    }

    /**
     * Stored as an int with default 0, so a reader cannot tell a stored 0 from a key that was
     * never written.
     */
    public static int getDayForeground() {
        return getPrefs().getInt(DAY_IN_FOREGROUND, 0);
    }

    public static void setDayForeground(int day) {
        getPrefs().edit().putInt(DAY_IN_FOREGROUND, day).apply();
    }

    /**
     * Each weekday pair below reads and writes its own key with the same "0-0" default; the string
     * is stored as given and nothing here checks its format.
     */
    public static String getMondayTimeBlocking() {
        return getPrefs().getString(TIPS_SETTING_MONDAY, "0-0");
    }

    public static void setMondayTimeBlocking(String mMondayBlockingTime) {
        getPrefs().edit().putString(TIPS_SETTING_MONDAY, mMondayBlockingTime).apply();
    }

    public static String getTuesdayTimeBlocking() {
        return getPrefs().getString(TIPS_SETTING_TUESDAY, "0-0");
    }

    public static void setTuesdayTimeBlocking(String mTuesdayBlockingTime) {
        getPrefs().edit().putString(TIPS_SETTING_TUESDAY, mTuesdayBlockingTime).apply();
    }

    public static String getWednesTimeBlocking() {
        return getPrefs().getString(TIPS_SETTING_WEDNESDAY, "0-0");
    }

    public static void setWednesTimeBlocking(String mWednesdayBlockingTime) {
        getPrefs().edit().putString(TIPS_SETTING_WEDNESDAY, mWednesdayBlockingTime).apply();
    }

    public static String getThusdayTimeBlocking() {
        return getPrefs().getString(TIPS_SETTING_THURSDAY, "0-0");
    }

    public static void setThusdayTimeBlocking(String mThusdayBlockingTime) {
        getPrefs().edit().putString(TIPS_SETTING_THURSDAY, mThusdayBlockingTime).apply();
    }

    public static String getFridayTimeBlocking() {
        return getPrefs().getString(TIPS_SETTING_FRIDAY, "0-0");
    }

    public static void setFridayTimeBlocking(String mFridayBlockingTime) {
        getPrefs().edit().putString(TIPS_SETTING_FRIDAY, mFridayBlockingTime).apply();
    }

    public static String getSaturdayTimeBlocking() {
        return getPrefs().getString(TIPS_SETTING_SATURDAY, "0-0");
    }

    public static void setSaturdayTimeBlocking(String mSaturdayBlockingTime) {
        getPrefs().edit().putString(TIPS_SETTING_SATURDAY, mSaturdayBlockingTime).apply();
    }

    public static String getSundayTimeBlocking() {
        return getPrefs().getString(TIPS_SETTING_SUNDAY, "0-0");
    }

    public static void setSundayTimeBlocking(String mSundayBlockingTime) {
        getPrefs().edit().putString(TIPS_SETTING_SUNDAY, mSundayBlockingTime).apply();
    }

    /**
     * Empty string means unset here, while the host and group getters further down use null for
     * the same case.
     */
    public static String getAppMode() {
        return getPrefs().getString(APP_MODE, "");
    }

    public static void setAppMode(String mGroupCode) {
        getPrefs().edit().putString(APP_MODE, mGroupCode).apply();
    }

    public static String getGcmId() {
        return getPrefs().getString(GCM_ID, "");
    }

    public static void setGcmId(String mGcmId) {
        getPrefs().edit().putString(GCM_ID, mGcmId).apply();
    }

    /**
     * Returns null, not an empty string, when nothing is stored, so callers must check for null
     * before using the result.
     */
    public static String getHostUserEmail() {
        return getPrefs().getString(HOST_USER, null);
    }

    public static void setHostUserEmail(String mEmail) {
        getPrefs().edit().putString(HOST_USER, mEmail).apply();
    }

    public static String getHostDeviceId() {
        return getPrefs().getString(HOST_DEVICE_ID, null);
    }

    public static void setHostDeviceId(String mDevice) {
        getPrefs().edit().putString(HOST_DEVICE_ID, mDevice).apply();
    }


    /**
     * Returns a boxed Boolean that defaults to true; the stored key name and the getter name
     * differ, so search by the HOST_GROUP_CREATE constant when tracing uses.
     */
    public static Boolean getStartMain() {
        return getPrefs().getBoolean(HOST_GROUP_CREATE, true);
    }

    /**
     * The boxed argument is unboxed for putBoolean, so passing null throws NullPointerException;
     * the same holds for every setter here that takes a Boolean.
     */
    public static void setStartMain(Boolean isGroupCreate) {
        getPrefs().edit().putBoolean(HOST_GROUP_CREATE, isGroupCreate).apply();
    }

    public static boolean isChangeRoleDialogDismissed() {
        return getPrefs().getBoolean(CHANGE_ROLE_DIALOG_DISMISSED, false);
    }

    public static void setChangeRoleDialogDismissed(boolean dismissed) {
        getPrefs().edit().putBoolean(CHANGE_ROLE_DIALOG_DISMISSED, dismissed).apply();
    }

    /**
     * Stores the list as a JSON array string under a caller-chosen key, sharing the namespace with
     * every fixed key in this class.
     */
    public static void setStringArrayPref(String key, List<Integer> values) {
        SharedPreferences.Editor editor = getPrefs().edit();
        JSONArray settings = new JSONArray();

        // Copies the elements in order, so [9, 10, 11] is stored as the text [9,10,11].
        if (values != null && values.size() > 0) {
            for (int i = 0; i < values.size(); i++) {
                settings.put(values.get(i));
            }
        }

        // A null or empty list writes an empty string rather than removing the key, so
        // getStringArrayPref no longer falls back to its default hours and returns an empty list
        // instead.
        if (values != null && !values.isEmpty()) {
            editor.putString(key, settings.toString());
        } else {
            editor.putString(key, "");
        }

        // commit writes synchronously, unlike the apply calls elsewhere, so the value is on disk
        // when this returns; the boolean result is ignored.
        editor.commit();
    }

    /**
     * Accepts a JSON text, checks that it parses as an array, and stores the re-serialised form,
     * so "[1, 2]" is saved as [1,2].
     */
    public static void setStringArrayPref(String key, String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        JSONArray jsonArray = null;
        try {
            // A string that is not a JSON array, such as "abc" or "{}", throws here and leaves
            // jsonArray null.
            jsonArray = new JSONArray(value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When parsing failed nothing is put, so the previous value under the key survives
        // unchanged.
        if (jsonArray != null) {
            editor.putString(key, jsonArray.toString());
        }
        // Runs even when the editor is empty, which only costs a synchronous no-op write.
        editor.commit();
    }

    /**
     * Reads a stored hour list, falling back to a default range when the key was never written;
     * the result is a new list that the caller may change freely.
     */
    public static ArrayList<Integer> getStringArrayPref(String key) {
        // Weekend keys default to a later range of hours
        String json = "[8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20]";
        // Only these two exact keys get the weekend default, 9 through 21; any other missing key
        // yields 8 through 20, thirteen entries either way.
        if (key.equals("saturday_array") || key.equals("sunday_array")) {
            json = "[9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21]";
        }
        // A stored value always wins over the default, including the empty string written by
        // setStringArrayPref for an empty list.
        json = getPrefs().getString(key, json);
        ArrayList<Integer> hours = new ArrayList<>();
        try {
            // An empty or malformed string throws here; the catch leaves hours empty, so for
            // example a stored "" returns an empty list, not the default range.
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                // optInt returns 0 for an element that is not a number, so a stored ["x", 9] comes
                // back as [0, 9] and the list keeps its length.
                int hour = jsonArray.optInt(i);
                hours.add(hour);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hours;
    }

    /**
     * Writes a raw string under any caller key; a key that matches one of the fixed keys above
     * would overwrite that setting, and reading it back later with a different type would throw
     * ClassCastException.
     */
    public static void setOpensAppsStats(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    /**
     * Defaults to the string "0", so a caller parsing it as a number gets zero for a missing key.
     */
    public static String getOpensAppsStats(String key) {
        return getPrefs().getString(key, "0");
    }

    /**
     * Returns the raw stored text without parsing it; unlike getStringArrayPref it has no weekend
     * case, so a missing "sunday_array" yields the 8 to 20 text here.
     */
    public static String getStringJSONPref(String key) {
        String json = "[8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20]";
        return getPrefs().getString(key, json);
    }

    /**
     * Uses -1 as the never-stored marker, so valid positions are expected to be zero or above.
     */
    public static int getDragPosition() {
        return getPrefs().getInt(DRAG_POSITION, -1);
    }

    public static void setDragPosition(int mDragPosition) {
        getPrefs().edit().putInt(DRAG_POSITION, mDragPosition).apply();
    }

    /**
     * Boxed getter with default false; setLessPIN throws on a null argument because it unboxes for
     * putBoolean.
     */
    public static Boolean getLessPIN() {
        return getPrefs().getBoolean(PIN_LESS, false);
    }

    public static void setLessPIN(Boolean isPinLess) {
        getPrefs().edit().putBoolean(PIN_LESS, isPinLess).apply();
    }

    /**
     * Close, send-stats and registration times all default to 0, which callers can use to detect a
     * value never set.
     */
    public static long getTimeClose() {
        return getPrefs().getLong(TIME_CLOSE, 0);
    }

    public static void setTimeClose(long timeClose) {
        getPrefs().edit().putLong(TIME_CLOSE, timeClose).apply();
    }

    public static long getTimeSendStats() {
        return getPrefs().getLong(TIME_SEND_STATS, 0);
    }

    public static void setTimeSendStats(long timeToSend) {
        getPrefs().edit().putLong(TIME_SEND_STATS, timeToSend).apply();
    }

    public static void setNameSend(Boolean status) {
        getPrefs().edit().putBoolean(NAME_SEND, status).apply();
    }

    public static Boolean isNameSend() {
        return getPrefs().getBoolean(NAME_SEND, false);
    }

    /**
     * Empty string is the unset value for the device id and name, so an empty id cannot be told
     * apart from a missing one.
     */
    public static String getDeviceId() {
        return getPrefs().getString(DEVICE_ID, "");
    }

    public static void setDeviceId(String deviceId) {
        getPrefs().edit().putString(DEVICE_ID, deviceId).apply();
    }

    public static String getDeviceName() {
        return getPrefs().getString(DEVICE_NAME, "");
    }

    public static void setDeviceName(String deviceName) {
        getPrefs().edit().putString(DEVICE_NAME, deviceName).apply();
    }

    public static void setShowPin(Boolean isShowPin) {
        getPrefs().edit().putBoolean(IS_SHOW_PIN, isShowPin).apply();
    }

    public static Boolean isShowPin() {
        return getPrefs().getBoolean(IS_SHOW_PIN, false);
    }

    /**
     * The parameter name does not match the key; the value goes to IS_SET_PIN, which isSetPin
     * reads, not to IS_SHOW_PIN.
     */
    public static void setIsSetPin(Boolean isShowPin) {
        getPrefs().edit().putBoolean(IS_SET_PIN, isShowPin).apply();
    }

    public static Boolean isSetPin() {
        return getPrefs().getBoolean(IS_SET_PIN, false);
    }

    /**
     * The counter is only stored here; nothing in these methods increments, caps or resets it, so
     * callers must read, change and write it back, and two such sequences running at once can lose
     * an update.
     */
    public static int getCountPinRetries() {
        return getPrefs().getInt(COUNT_PIN_RETRIES_TAG, 0);
    }

    public static void setCountPinRetries(int count) {
        getPrefs().edit().putInt(COUNT_PIN_RETRIES_TAG, count).apply();
    }

    /**
     * Returns null when no PIN is stored, while getPinOne below defaults to an empty string, so
     * the two need different unset checks.
     */
    public static String getPin() {
        return getPrefs().getString(PIN, null);
    }

    public static void setPin(String pin) {
        getPrefs().edit().putString(PIN, pin).apply();
    }

    /**
     * Despite the parameter name this is the logout flag, read by isLogout.
     */
    public static void setIsLogout(boolean pin) {
        getPrefs().edit().putBoolean(IS_LOGOUT, pin).apply();
    }

    /**
     * Defaults to true, so a fresh or cleared store reads as logged out.
     */
    public static boolean isLogout() {
        return getPrefs().getBoolean(IS_LOGOUT, true);
    }

    /**
     * Defaults to true, so the lock reads as active until setPinLockActive(false) is stored.
     */
    public static boolean isPinLockActive() {
        return getPrefs().getBoolean(PIN_LOCK_ACTIVE, true);
    }

    public static void setPinLockActive(boolean pin) {
        getPrefs().edit().putBoolean(PIN_LOCK_ACTIVE, pin).apply();
    }

    public static boolean isConfirmPin() {
        return getPrefs().getBoolean(CONFIRM_PIN, false);
    }

    public static void setConfirmPin(boolean pin) {
        getPrefs().edit().putBoolean(CONFIRM_PIN, pin).apply();
    }

    public static String getPinOne() {
        return getPrefs().getString(PIN_ONE, "");
    }

    public static void setPinOne(String pinOne) {
        getPrefs().edit().putString(PIN_ONE, pinOne).apply();
    }

    /**
     * Defaults to true; the value stays true until a caller stores false through setAppOpenFirst.
     */
    public static boolean isAppOpenFirst() {
        return getPrefs().getBoolean(APPLICATION_OPEN_FIRST, true);
    }

    public static void setAppOpenFirst(boolean isFirst) {
        getPrefs().edit().putBoolean(APPLICATION_OPEN_FIRST, isFirst).apply();
    }

    /**
     * Preview token and token live under separate keys and both default to an empty string.
     */
    public static String getPreviewToken() {
        return getPrefs().getString(PREVIEW_TOKEN, "");
    }

    public static void setPreviewToken(String token) {
        getPrefs().edit().putString(PREVIEW_TOKEN, token).apply();
    }

    public static String getToken() {
        return getPrefs().getString(TOKEN, "");
    }

    public static void setToken(String token) {
        getPrefs().edit().putString(TOKEN, token).apply();
    }

    /**
     * Only a setter exists for this key in this class; the value is stored as given.
     */
    public static void setLanguage(String language) {
        getPrefs().edit().putString(LANGUAGE, language).apply();
    }

    public static String getUserEmail() {
        return getPrefs().getString(USER_EMAIL, "");
    }

    public static void setUserEmail(String email) {
        getPrefs().edit().putString(USER_EMAIL, email).apply();
    }

    public static String getUserName() {
        return getPrefs().getString(USER_NAME, "");
    }

    public static void setUserName(String name) {
        getPrefs().edit().putString(USER_NAME, name).apply();
    }

    public static String getSupervisorEmail() {
        return getPrefs().getString(SUPERVISOR_EMAIL, "");
    }

    public static void setSupervisorEmail(String email) {
        getPrefs().edit().putString(SUPERVISOR_EMAIL, email).apply();
    }

    public static String getSupervisorFirstName() {
        return getPrefs().getString(SUPERVISOR_FIRST_NAME, "");
    }

    public static void setSupervisorFirstName(String name) {
        getPrefs().edit().putString(SUPERVISOR_FIRST_NAME, name).apply();
    }

    public static String getSupervisorLastName() {
        return getPrefs().getString(SUPERVISOR_LAST_NAME, "");
    }

    public static void setSupervisorLastName(String name) {
        getPrefs().edit().putString(SUPERVISOR_LAST_NAME, name).apply();
    }

    public static String getPasswordUser() {
        return getPrefs().getString(PASSWORD_USER, "");
    }

    public static void setPasswordUser(String password) {
        getPrefs().edit().putString(PASSWORD_USER, password).apply();
    }

    /**
     * Offline mode defaults to false while the tutorial flag below defaults to true, so each
     * getter must be read against its own default.
     */
    public static void setOfflineMode(boolean pin) {
        getPrefs().edit().putBoolean(IS_OFFLINE_MODE, pin).apply();
    }

    public static boolean getIsOfflineMode() {
        return getPrefs().getBoolean(IS_OFFLINE_MODE, false);
    }

    public static void setShowTutorial(boolean pin) {
        getPrefs().edit().putBoolean(IS_SHOW_TUTORIAL, pin).apply();
    }

    public static boolean getIsShowTutorial() {
        return getPrefs().getBoolean(IS_SHOW_TUTORIAL, true);
    }

    /**
     * Defaults to 0L; the blocking mode start time is kept under its own key, separate from
     * END_TIMER.
     */
    public static long getStartTimerMode() {
        return getPrefs().getLong(START_TIME_BLOCKING_MODE, 0L);
    }

    public static void setStartTimerMode(long time) {
        getPrefs().edit().putLong(START_TIME_BLOCKING_MODE, time).apply();
    }

    /**
     * Returns null when unset, unlike the profile getters below, which return an empty string.
     */
    public static String getRegisterData() {
        return getPrefs().getString(REGISTER_DATA, null);
    }

    public static void setRegisterData(String registerData) {
        getPrefs().edit().putString(REGISTER_DATA, registerData).apply();
    }

    /**
     * Tells a never-stored value apart from an empty one, which getUserSex cannot do because it
     * also returns an empty string for a missing key.
     */
    public static boolean containsUserSex() {
        return getPrefs().contains(SEX);
    }

    /**
     * Reads the key whose stored name is "GENDER", so the constant name and the on-disk name
     * differ.
     */
    public static String getUserSex() {
        return getPrefs().getString(SEX, "");
    }

    public static void setUserSex(String sex) {
        getPrefs().edit().putString(SEX, sex).apply();
    }

    public static String getUserAge() {
        return getPrefs().getString(AGE, "");
    }

    public static void setUserAge(String age) {
        getPrefs().edit().putString(AGE, age).apply();
    }

    public static String getUserCountry() {
        return getPrefs().getString(USER_COUNTRY, "");
    }

    public static void setUserCountry(String country) {
        getPrefs().edit().putString(USER_COUNTRY, country).apply();
    }

    /**
     * Reads a boolean under the key held by the COUNTRY constant with default true; USER_COUNTRY
     * is a separate key, so the two do not collide.
     */
    public static Boolean getCreateHost() {
        return getPrefs().getBoolean(COUNTRY, true);
    }

    public static void setCreateHost(Boolean hostCreate) {
        getPrefs().edit().putBoolean(COUNTRY, hostCreate).apply();
    }

    public static void setNeedSetPin(Boolean pin) {
        getPrefs().edit().putBoolean(SET_PIN, pin).apply();
    }

    /**
     * Defaults to true, while isHasPin defaults to false, so on a fresh store one reads as PIN
     * needed and the other as no PIN present.
     */
    public static Boolean isNeedSetPin() {
        return getPrefs().getBoolean(SET_PIN, true);
    }

    public static void setHasPin(Boolean pin) {
        getPrefs().edit().putBoolean(HAS_PIN, pin).apply();
    }

    public static Boolean isHasPin() {
        return getPrefs().getBoolean(HAS_PIN, false);
    }

    public static void setShowTips(Boolean isShowTips) {
        getPrefs().edit().putBoolean(SHOW_TIPS, isShowTips).apply();
    }

    /**
     * Tips and the tips setting both default to true and sit under separate keys, so changing one
     * leaves the other as it was.
     */
    public static Boolean isShowTips() {
        return getPrefs().getBoolean(SHOW_TIPS, true);
    }

    public static void setTipsSetting(Boolean isTipsSetting) {
        getPrefs().edit().putBoolean(TIPS_SETTING, isTipsSetting).apply();
    }

    public static Boolean isTipsSetting() {
        return getPrefs().getBoolean(TIPS_SETTING, true);
    }

    /**
     * Defaults to true when smart disable has never been stored.
     */
    public static Boolean getIsNeedSmartDisable() {
        return getPrefs().getBoolean(SMART_DISABLE, true);
    }

    public static void setIsNeedSmartDisable(Boolean isNeedDisable) {
        getPrefs().edit().putBoolean(SMART_DISABLE, isNeedDisable).apply();
    }

    /**
     * Stored as a string with no format check; an empty string means never set.
     */
    public static String getDateShowActivity() {
        return getPrefs().getString(DATE_SHOW_ACTIVITY, "");
    }

    public static void setDateShowActivity(String date) {
        getPrefs().edit().putString(DATE_SHOW_ACTIVITY, date).apply();
    }

    public static void setFinishedTrial(boolean status) {
        getPrefs().edit().putBoolean(IS_FINISHED_TRIAL, status).apply();
    }

    /**
     * Defaults to false; the trial state is spread over this flag and the two ints below, and
     * nothing here keeps them consistent with one another.
     */
    public static Boolean isFinishedTrial() {
        return getPrefs().getBoolean(IS_FINISHED_TRIAL, false);
    }

    /**
     * Defaults to 1 when no trial mode has been stored; any int is accepted by setTrialMode.
     */
    public static int getTrialMode() {
        return getPrefs().getInt(TRIAL_MODE, 1);
    }

    public static void setTrialMode(int typeTrial) {
        getPrefs().edit().putInt(TRIAL_MODE, typeTrial).apply();
    }

    /**
     * Also defaults to 1, so a fresh store reads as one day left rather than zero.
     */
    public static int getDayTrialLeft() {
        return getPrefs().getInt(DATE_TRIAL_LEFT, 1);
    }

    public static void setDayTrialLeft(int countDays) {
        getPrefs().edit().putInt(DATE_TRIAL_LEFT, countDays).apply();
    }

    /**
     * Usage package, usage time and finish time are independent keys; writing one does not clear
     * or update the others.
     */
    public static String getUsageApp() {
        return getPrefs().getString(USAGE_PACKAGE, "");
    }

    public static void setUsageApp(String packageName) {
        getPrefs().edit().putString(USAGE_PACKAGE, packageName).apply();
    }

    public static long getUsageTime() {
        return getPrefs().getLong(USAGE_TIME, 0);
    }

    public static void setUsageTime(long time) {
        getPrefs().edit().putLong(USAGE_TIME, time).apply();
    }

    public static long getFinishTime() {
        return getPrefs().getLong(FINISH_TIME, 0);
    }

    public static void setFinishTime(long time) {
        getPrefs().edit().putLong(FINISH_TIME, time).apply();
    }

    /**
     * Although named like a query, this writes the flag that getIsBlockAppInForeground reads and
     * returns nothing.
     */
    public static void isBlockAppInForeground(boolean isBlock) {
        getPrefs().edit().putBoolean(IS_BLOCK_APP, isBlock).apply();
    }

    public static boolean getIsBlockAppInForeground() {
        return getPrefs().getBoolean(IS_BLOCK_APP, false);
    }

    public static String getFirebaseId() {
        return getPrefs().getString(FIREBASE_ID, "");
    }

    public static void setFirebaseId(String token) {
        getPrefs().edit().putString(FIREBASE_ID, token).apply();
    }

    /**
     * Defaults to true, so the estimate dialog flag reads as show until false is stored.
     */
    public static void setIsShowEstimateDialog(boolean isShow) {
        getPrefs().edit().putBoolean(IS_SHOW_ESTIMATE, isShow).apply();
    }

    public static boolean isShowEstimateDialog() {
        return getPrefs().getBoolean(IS_SHOW_ESTIMATE, true);
    }

    public static long getRegistrationTime() {
        return getPrefs().getLong(REGISTRATION_TIME, 0);
    }

    public static void setRegistrationTime(long millis) {
        getPrefs().edit().putLong(REGISTRATION_TIME, millis).apply();
    }

    /**
     * Defaults to false until setOnboardingPassed stores true.
     */
    public static boolean isOnboardungPassed() {
        return getPrefs().getBoolean(IS_ONBOARDING_PASSED, false);
    }

    public static void setOnboardingPassed(boolean isPassed) {
        getPrefs().edit().putBoolean(IS_ONBOARDING_PASSED, isPassed).apply();
    }

    /**
     * Defaults to 0 when no restart time has been stored.
     */
    public static long getLastRestartTime() {
        return getPrefs().getLong(LAST_RESTART, 0);
    }

    public static void setLastRestartTime(long millis) {
        getPrefs().edit().putLong(LAST_RESTART, millis).apply();
    }

    /**
     * Returns null when unset; the on-disk key is "grp_cd", which matters when inspecting stored
     * data.
     */
    public static String getGroupCode() {
        return getPrefs().getString(GROUP_CODE, null);
    }

    public static void setGroupCode(String code) {
        getPrefs().edit().putString(GROUP_CODE, code).apply();
    }
}
