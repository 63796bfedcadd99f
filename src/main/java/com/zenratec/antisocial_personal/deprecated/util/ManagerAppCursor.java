package com.zenratec.antisocial_personal.deprecated.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.logic.model.AppItem;
import com.zenratec.antisocial_personal.deprecated.logic.model.AppItemSortForBlockTimeForeground;
import com.zenratec.antisocial_personal.deprecated.logic.provider.BlockerAppContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Class to manage with list of not blocked, blocked apps
 */
public class ManagerAppCursor {

    //Current context
    private Context mContext;

    /**
     * Constructor for class
     */
    private ManagerAppCursor(Context context) {
        this.mContext = context;
    }

    private static ManagerAppCursor mManagerAppCursor = null;

    /**
     * Returns the same instance after the first call, and any later context is ignored. The first
     * context is held in a static field for the life of the process.
     */
    public static ManagerAppCursor getNewInstance(Context context) {
        if (mManagerAppCursor == null) mManagerAppCursor = new ManagerAppCursor(context);
        return mManagerAppCursor;
    }


    /**
     * Update attributes of apps which was modified for a day
     *
     * @param cursor source cursor
     */
    public void updateDayForeground(Cursor cursor) {
        // The stored day total is reset only below, when a row's day differs from today.
        if (cursor == null) return;
        // On an empty cursor isAfterLast() is already true, so the loop body never runs.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            //start iterations by each app from query database
            int dayOfYear = cursor.getString(cursor.getColumnIndex("day_in_foreground")) != null ?
                    Integer.parseInt(cursor.getString(cursor.getColumnIndex("day_in_foreground"))) : -1;
            // A null column maps to -1, which can never equal a real day of year (1..366), so such
            // rows are always reset.
            String rowID = cursor.getString(cursor.getColumnIndex("_id"));
            //if app has no day of year or it differs from today
            if (dayOfYear == -1 || dayOfYear != Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
                //update average time foreground statistic
                updateStatisticTimeAverage(rowID, cursor);
                // A new day starts with the per-day counters at "0" and the stored day set to
                // today, so the next pass on the same day skips this row.
                ContentValues contentValues = new ContentValues();
                contentValues.put("day_in_foreground", Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                contentValues.put("count_attempts", "0");
                contentValues.put("hours_spent_day", "0");
                contentValues.put("block_time_foreground_day", "0");
                // The row is addressed by its _id URI, so only this one app's row changes.
                mContext.getContentResolver().update(BlockerAppContract.SocialAppsContract.buildUri(rowID),
                        contentValues, null, null);
                PrefsUtils.setTimeInForegroundDay(0L);
            }
            cursor.moveToNext();
        }
    }

    /**
     * Update average statistic parameter
     *
     * @param rowID row id which statistic updated
     * @param cursor source cursor
     */
    private void updateStatisticTimeAverage(String rowID, Cursor cursor) {
        if (cursor == null) return;
        String statisticValue = cursor.getString(cursor.getColumnIndex("time_average"));
    }

    /**
     * Set value for new item of app, which need added in current
     *
     * @param item item of application from list
     * @return values of content parameter
     */
    public ContentValues setNewAppItems(AppItem item) {
        ContentValues values = new ContentValues();
        // A null item gives back an empty ContentValues rather than null.
        if (item != null) {
            values.put("app_name", item.getmAppName());
            try {
                // The icon reference is the android_resources string, then the package name, "/"
                // and the numeric icon resource id, e.g. prefix + "com.example.app/2130837504". If
                // the package is not found, the icon key is left out.
                values.put("icon", mContext.getResources().getString(R.string.android_resources) +
                        item.getPackageName() + "/" + mContext.getPackageManager()
                        .getApplicationInfo(item.getPackageName(), 0).icon);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            values.put("is_initilized", true);
            values.put("app_package_name", item.getPackageName());
            values.put("app_block_time", "1");
            // Today's day is stored at insert time, so the first daily reset for this row happens
            // on a later day.
            values.put("day_in_foreground", String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_YEAR)));
            values.put("time_average", "0/0");
            values.put("count_attempts", "0");
            values.put("hours_spent", "0");
            values.put("hours_spent_day", "0");
            values.put("block_time_foreground_day", "0");
            // Stored as 1/0 because readers compare getInt("is_block_app") == 1.
            values.put("is_block_app", item.getmCbSelected() ? 1 : 0);
        }
        return values;
    }

    /**
     * @return list of all blocked apps from database
     */
    public List<AppItem> getBlockedApps() {
        List<AppItem> socialApps = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Only rows whose is_block_app is 1 are returned.
            cursor = mContext.getContentResolver().query(BlockerAppContract.SocialAppsContract.CONTENT_URI,
                    null, "is_block_app=?", new String[]{"1"}, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String label = cursor.getString(cursor.getColumnIndex("app_name"));
                String packageName = cursor.getString(cursor.getColumnIndex("app_package_name"));
                String iconResource = cursor.getString(cursor.getColumnIndex("icon"));
                //Retrieving info about blocked time, attempts
                String blockTime = cursor.getString(cursor.getColumnIndex("app_block_time"));
                String dayInForeground = cursor.getString(cursor.getColumnIndex("day_in_foreground"));
                String timeSpend = cursor.getString(cursor.getColumnIndex("hours_spent"));
                String timeSpendDay = cursor.getString(cursor.getColumnIndex("hours_spent_day"));
                String timeAverage = cursor.getString(cursor.getColumnIndex("time_average"));
                String attemptsCount = cursor.getString(cursor.getColumnIndex("count_attempts"));
                String blockTimeForegroundDay = cursor.getString(cursor.getColumnIndex("block_time_foreground_day"));
                socialApps.add(new AppItem(label, packageName, iconResource));
                cursor.moveToNext();
            }
        } finally {
            // The finally block closes the cursor even when reading a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return socialApps;
    }

    /**
     * @return list of all blocked apps from database
     */
    public List<AppItemSortForBlockTimeForeground> getBlockedAppsSortBlockTime() {
        List<AppItemSortForBlockTimeForeground> socialApps = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(BlockerAppContract.SocialAppsContract.CONTENT_URI,
                    null, "is_block_app=?", new String[]{"1"}, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String label = cursor.getString(cursor.getColumnIndex("app_name"));
                String packageName = cursor.getString(cursor.getColumnIndex("app_package_name"));
                String iconResource = cursor.getString(cursor.getColumnIndex("icon"));
                //Retrieving info about blocked time for group, min, sec, day, attempts
                String blockTime = cursor.getString(cursor.getColumnIndex("app_block_time"));
                String dayForeground = cursor.getString(cursor.getColumnIndex("day_in_foreground"));
                String timeSpend = cursor.getString(cursor.getColumnIndex("hours_spent"));
                String timeSpendDay = cursor.getString(cursor.getColumnIndex("hours_spent_day"));
                String timeAverage = cursor.getString(cursor.getColumnIndex("time_average"));
                String attemptsCount = cursor.getString(cursor.getColumnIndex("count_attempts"));
                String minSecForegroundDay = cursor.getString(cursor.getColumnIndex("block_time_foreground_day"));
                // Long.parseLong throws if hours_spent_day or block_time_foreground_day is null or
                // not a whole number; rows written by setNewAppItems hold "0".
                socialApps.add(new AppItemSortForBlockTimeForeground(label, packageName, iconResource,
                        blockTime, dayForeground, timeSpend, Long.parseLong(timeSpendDay), timeAverage,
                        attemptsCount, Long.parseLong(minSecForegroundDay)));
                cursor.moveToNext();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return socialApps;
    }

    /**
     * @return list of all the start applications
     */
    public List<AppItem> getStartApps() {
        // Both system and user apps are returned here; filtering happens per app below.
        List<ApplicationInfo> applicationInfoList = mContext.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        return retrieveStartAppsNotBlocking(applicationInfoList, mContext);
    }

    /**
     * @param applicationInfoList installed applications
     * @param context              current context
     * @return list of all start apps
     */
    private List<AppItem> retrieveStartAppsNotBlocking(List<ApplicationInfo> applicationInfoList, Context context) {
        ArrayList<AppItem> appItems = new ArrayList<>();
        for (ApplicationInfo applicationInfo : applicationInfoList) {
            try {
                // A failure on one app is logged and that app is skipped, so the rest of the list
                // is still built.
                addAppInStartList(applicationInfo, appItems);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return appItems;
    }

    /**
     * Add the application to the start list, marked as selected if it is included in the list of blocked
     *
     * @param applicationInfo info about current application
     * @param appItems        list of items application
     */
    private void addAppInStartList(ApplicationInfo applicationInfo, ArrayList<AppItem> appItems) {
        PackageManager mPackageManager = mContext.getPackageManager();
        // System packages are never offered. An entry in the blocked list wins over the not-need
        // list.
        if (!Util.isSystemPackage(applicationInfo, mPackageManager)) {
            if (Util.containsInBlockedList(applicationInfo.packageName)) {
                //if such an application exists, then add to list
                AppItem appItem = new AppItem(Util.quote(applicationInfo.loadLabel(mPackageManager).toString()),
                        Util.quote(applicationInfo.packageName), "");
                appItem.setmCbSelected(true);
                appItems.add(appItem);
            } else if (!Util.containsInNotNeedList(applicationInfo.packageName)) {
                AppItem appItem = new AppItem(Util.quote(applicationInfo.loadLabel(mPackageManager).toString()),
                        Util.quote(applicationInfo.packageName), "");
                appItem.setmCbSelected(false);
                appItems.add(appItem);
            }
        }
    }

    /**
     * @return list of all the applications existing on the phone
     */
    public List<AppItem> getAllApps() {
        List<ApplicationInfo> applicationInfoList = mContext.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        return retrieveSocialAppsNotBlocking(applicationInfoList, mContext);
    }

    /**
     * @param applicationInfoList installed applications
     * @param context             current context
     * @return list of installed apps, blocked ones marked as selected
     */
    private List<AppItem> retrieveSocialAppsNotBlocking(List<ApplicationInfo> applicationInfoList, Context context) {
        List<AppItem> appItems = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(BlockerAppContract.SocialAppsContract.CONTENT_URI,
                    null, null, null, null);
            PackageManager packageManager = mContext.getPackageManager();
            List<String> blockedPackages = new ArrayList<>();
            // With no stored rows, the fixed default package list decides which apps start
            // selected.
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String packageName = cursor.getString(cursor.getColumnIndex("app_package_name"));
                    //check on existing this application in phone
                    try {
                        // This throws IllegalArgumentException when the package is not installed.
                        // That is how rows for removed apps are detected and deleted.
                        packageManager.getInstallerPackageName(packageName);
                    } catch (Exception ee) {
                        context.getContentResolver().delete(BlockerAppContract.SocialAppsContract.CONTENT_URI,
                                "app_package_name=?", new String[]{packageName});
                    }
                    // The check reads the same cursor row, so a row deleted just above can still
                    // add its package here.
                    if (cursor.getInt(cursor.getColumnIndex("is_block_app")) == 1)
                        blockedPackages.add(cursor.getString(cursor.getColumnIndex("app_package_name")));
                    cursor.moveToNext();
                }
            } else {
                blockedPackages = Arrays.asList(Constant.needAppsPackages);
            }
            ArrayList<AppItem> appItemList = new ArrayList<>();
            for (ApplicationInfo applicationInfo : applicationInfoList) {
                try {
                    addAppInList(applicationInfo, appItemList, blockedPackages);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The result replaces the empty list only after every installed app has been
            // processed.
            appItems = appItemList;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return appItems;
    }

    /**
     * Check: add or not add applications in installed list to begin or installed if any status
     *
     * @param applicationInfo    info about current application
     * @param appItems           list of items application
     * @param blockedAppsInstall application packages list to block by default
     */
    private void addAppInList(ApplicationInfo applicationInfo, ArrayList<AppItem> appItems,
                              List<String> blockedAppsInstall) {
        PackageManager mPackageManager = mContext.getPackageManager();
        // Packages in the given list are always shown selected, even system or not-need ones.
        // Other apps appear unselected only if they pass the filters below.
        if (!Util.containsInBlockedApps(applicationInfo.packageName, blockedAppsInstall)) {
            if (!Util.isSystemPackage(applicationInfo, mPackageManager) && !containNotNeedApps(applicationInfo.packageName)) {
                //if such an application exists, then add to list
                AppItem appItem = new AppItem(applicationInfo.loadLabel(mPackageManager).toString(),
                        applicationInfo.packageName, "");
                appItems.add(appItem);
            } else if (Util.containsInBlockedList(applicationInfo.packageName)) {
                AppItem appItem = new AppItem(applicationInfo.loadLabel(mPackageManager).toString(),
                        applicationInfo.packageName, "");
                appItems.add(appItem);
            }
        } else {
            AppItem appItem = new AppItem(applicationInfo.loadLabel(mPackageManager).toString(),
                    applicationInfo.packageName, "");
            appItem.setmCbSelected(true);
            appItems.add(appItem);
        }
    }

    /**
     * @param packageName name of application package
     * @return true if package of application is equals
     */
    public boolean containNotNeedApps(String packageName) {
        // This is a substring match, so an entry "foo" also excludes "com.foo.bar". packageName
        // must be non-null. An empty list excludes nothing.
        for (int i = 0; i < Constant.notNeedAppsPackages.length; i++) {
            if (packageName.contains(Constant.notNeedAppsPackages[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param cursor database cursor
     * @return new instance of AppItem created from Cursor
     */
    public AppItem createNewItemFromCursor(Cursor cursor) {
        // The cursor must already be on a valid row; this method never moves it.
        String label = cursor.getString(cursor.getColumnIndex("app_name"));
        String packageName = cursor.getString(cursor.getColumnIndex("app_package_name"));
        String iconResource = cursor.getString(cursor.getColumnIndex("icon"));
        String blockTime = cursor.getString(cursor.getColumnIndex("app_block_time"));
        String dayInForeground = cursor.getString(cursor.getColumnIndex("day_in_foreground"));
        String timeSpend = cursor.getString(cursor.getColumnIndex("hours_spent"));
        String timeSpendDay = cursor.getString(cursor.getColumnIndex("hours_spent_day"));
        String timeAverage = cursor.getString(cursor.getColumnIndex("time_average"));
        String attemptsCount = cursor.getString(cursor.getColumnIndex("count_attempts"));
        String minSecForegroundDay = cursor.getString(cursor.getColumnIndex("block_time_foreground_day"));
        AppItem item =  new AppItem(label, packageName, iconResource);
        //the flag is stored as 1/0
        item.setmCbSelected(cursor.getInt(cursor.getColumnIndex("is_block_app")) == 1);
        return item;
    }

}
