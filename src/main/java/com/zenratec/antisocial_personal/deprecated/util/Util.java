package com.zenratec.antisocial_personal.deprecated.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.logic.model.AccountInfoModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.LimitModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.SchedulerBlockingObjectModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.TimerModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.error.BadRequestModel;
import com.zenratec.antisocial_personal.deprecated.ui.dialog.error.AuthorizationAndLogoutDialog;
import com.zenratec.antisocial_personal.deprecated.ui.dialog.error.BadRequestDialog;
import com.zenratec.antisocial_personal.deprecated.ui.fragment.main.BlockingModeFragment;
import com.zenratec.antisocial_personal.model.data.storage.Prefs;
import com.zenratec.antisocial_personal.model.system.DetectAppService;

import java.util.List;
import java.util.TimeZone;

import toothpick.Toothpick;

public class Util {

    /**
     * Integer division truncates, so 59,999 ms gives 0 and then "< 1", and 120,000 ms gives "2".
     * Negative input also falls through to "< 1".
     */
    public static String convertMillisecondsInMinutes(long millis){
        int minutes = (int) (millis / Constant.Time.MILLISECOND_IN_MINUTE);
        if (minutes > 0) {
            return String.valueOf(minutes);
        }
        return Constant.Symbol.LESS_1;
    }

    /**
     * Splits into hours, minutes and seconds. With hours, seconds are dropped and minutes are
     * zero-padded: 3,725,000 ms gives 1 hour, "02" min. Under an hour, seconds are padded and
     * their unit is appended with no space. Under a minute, the less_minute string is used.
     */
    public static String convertMillisecondsInString(Context context, long milliseconds){
        int hours = (int) (milliseconds / Constant.Time.MILLISECOND_IN_HOUR);
        long remainder = milliseconds % Constant.Time.MILLISECOND_IN_HOUR;
        int minutes = (int) (remainder / Constant.Time.MILLISECOND_IN_MINUTE);
        remainder = remainder % Constant.Time.MILLISECOND_IN_MINUTE;
        int seconds = (int) (remainder / Constant.Time.MILLISECOND_IN_SECOND);
        if (hours > 0){
            return String.valueOf(hours).concat(Constant.Symbol.SPACE).concat(context.getString(R.string.hour)).concat(Constant.Symbol.SPACE).concat(
                    String.valueOf(minutes > 9 ? minutes : Constant.Symbol.ZERO + minutes)).concat(
                            Constant.Symbol.SPACE).concat(context.getString(R.string.min));
        } else {
            if (minutes > 0){
                return String.valueOf(minutes).concat(Constant.Symbol.SPACE).concat(context.getString(R.string.min)).concat(Constant.Symbol.SPACE).concat(
                        String.valueOf(seconds > 9 ? seconds : Constant.Symbol.ZERO + seconds)).concat(context.getString(R.string.sec));
            } else {
                return context.getString(R.string.less_minute);
            }
        }

    }

    /**
     * maxValue is in milliseconds and count is in minutes. oldCount must be nonzero: with 0, count
     * % oldCount throws ArithmeticException.
     */
    public static void setAxisCountAndMax(float maxValue, int oldCount, BarLineChartBase lineChartBase){
        int count;
        if (((maxValue / Constant.Time.MILLISECOND_IN_MINUTE) / oldCount) < 3){
            count = (int) ((maxValue/Constant.Time.MILLISECOND_IN_MINUTE) + 2);
        } else {
            count = (int) (((maxValue/Constant.Time.MILLISECOND_IN_MINUTE) * 1.2));
        }
        // When there are fewer minutes than requested labels, use one label per minute plus the
        // zero label.
        if (count < oldCount){
            lineChartBase.getAxisLeft().setLabelCount(count+1, true);
            lineChartBase.getAxisLeft().setAxisMaximum((count+1)*Constant.Time.MILLISECOND_IN_MINUTE);
        } else {
            lineChartBase.getAxisLeft().setLabelCount(oldCount + 1, true);
            int remainder = count % oldCount;
            if (remainder == 0){
                lineChartBase.getAxisLeft().setAxisMaximum(count * Constant.Time.MILLISECOND_IN_MINUTE);
            } else {
                // Rounds count up to the next multiple of oldCount so labels land on whole
                // minutes. Example: count 7 and oldCount 5 give remainder 2, so the maximum is 10
                // minutes (600,000 ms), and 6 labels step by 2 minutes.
                lineChartBase.getAxisLeft().setAxisMaximum(((oldCount - remainder) + count) * Constant.Time.MILLISECOND_IN_MINUTE);
            }
        }
    }

    /**
     * setAxisCountAndMax for counts (launches, unlocks): the same label rule, with one unit where
     * that one has a minute.
     */
    public static void setAxisCountAndMaxTimes(float maxValue, int oldCount, BarLineChartBase lineChartBase){
        int count;
        if ((maxValue / oldCount) < 3){
            count = (int) (maxValue + 2);
        } else {
            count = (int) (maxValue * 1.2);
        }
        if (count < oldCount){
            lineChartBase.getAxisLeft().setLabelCount(count+1, true);
            lineChartBase.getAxisLeft().setAxisMaximum(count+1);
        } else {
            lineChartBase.getAxisLeft().setLabelCount(oldCount + 1, true);
            int remainder = count % oldCount;
            if (remainder == 0){
                lineChartBase.getAxisLeft().setAxisMaximum(count);
            } else {
                lineChartBase.getAxisLeft().setAxisMaximum((oldCount - remainder) + count);
            }
        }
    }

    /**
     * With no stored token, the language follows the system locale. Otherwise the saved language
     * is applied.
     */
    public static void setLanguageApp(Context context){
        Prefs prefs = Toothpick.openScope("app scope").getInstance(Prefs.class);
        if (prefs.getToken() == null || prefs.getToken().isEmpty()) {
            setLocation(context);
        }else {
            LocaleHelper.setLocale(context, LocaleHelper.getLanguage(context));
        }
    }

    /**
     * The size of the screen the activity is on, in pixels.
     */
    public static Point getScreenSize(Activity activity){
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }

    /**
     * Drops the databases of the older versions (statistics cache and blocker_app.db).
     */
    public static void clearAllTableDatabase(Context context){
        context.deleteDatabase("CacheDatabase");
        context.deleteDatabase("blocker_app.db");
    }

    private static void setLocation(Context context){
        // Only Russian or English can result here. "ru_RU" gives "ru"; any other locale gives
        // "en".
        LocaleHelper.setLocale(context, Resources.getSystem().getConfiguration().locale.toString().startsWith(Constant.LanguageApp.RU) ? Constant.LanguageApp.RU : Constant.LanguageApp.DEFAULT);
    }

    // The members below are the ones the deprecated screens call, written from their callers and
    // from the current util.Util, which does the same jobs.

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * UTC offset of the device's time zone now, in hours (3.0 for UTC+3), as the server reads tz.
     */
    public static float getTimeZone() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (float) Constant.Time.MILLISECOND_IN_HOUR;
    }

    /**
     * Packages without a launcher entry count as system packages.
     */
    public static boolean isSystemPackage(ApplicationInfo applicationInfo, PackageManager packageManager) {
        return packageManager.getLaunchIntentForPackage(applicationInfo.packageName) == null;
    }

    /**
     * True when any entry of needAppsPackages occurs in the name, ignoring case.
     */
    public static boolean containsInBlockedList(String packageName) {
        return containsPart(packageName, Constant.needAppsPackages);
    }

    /**
     * True when any entry of notNeedAppsPackages occurs in the name, ignoring case.
     */
    public static boolean containsInNotNeedList(String packageName) {
        return containsPart(packageName, Constant.notNeedAppsPackages);
    }

    public static boolean containsInBlockedApps(String packageName, List<String> blockedApps) {
        return blockedApps != null && blockedApps.contains(packageName);
    }

    private static boolean containsPart(String packageName, String[] parts) {
        String name = packageName.toLowerCase();
        for (String part : parts) {
            if (name.contains(part.toLowerCase())) return true;
        }
        return false;
    }

    /**
     * A dialog without its own frame: transparent window, centred on the screen.
     */
    public static void setDialogCenterAndTransparent(Dialog dialog) {
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
        }
    }

    /**
     * errorBody is the body of a 400 answer; its message is shown, or the dialog's own text when it
     * has none.
     */
    public static void showBadRequestDialog(FragmentActivity activity, String errorBody) {
        BadRequestModel model = null;
        try {
            model = new Gson().fromJson(errorBody, BadRequestModel.class);
        } catch (Exception ignored) {
        }
        String message = model != null && model.getMessage() != null && !model.getMessage().isEmpty() ? model.getMessage() : null;
        BadRequestDialog.newInstance(message).show(activity.getSupportFragmentManager(), BadRequestDialog.class.getName());
    }

    public static void showAuthorizationAndLogoutDialog(FragmentActivity activity) {
        AuthorizationAndLogoutDialog.newInstance().show(activity.getSupportFragmentManager(), AuthorizationAndLogoutDialog.class.getName());
    }

    /**
     * Any other failure: the try-again message.
     */
    public static void showDefaultDialog(FragmentActivity activity) {
        BadRequestDialog.newInstance(activity.getString(R.string.text_tv_desc_try_aggain)).show(activity.getSupportFragmentManager(), BadRequestDialog.class.getName());
    }

    /**
     * After the stored blocking mode changed, the blocking-mode screen shows the fragment of the
     * new mode.
     */
    public static void selectNeedMode(AppCompatActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BlockingModeFragment) {
                ((BlockingModeFragment) fragment).selectNeedMode();
            }
        }
    }

    /**
     * Stores the blocking mode of the account as the sign-in does: its object for limit, scheduler
     * and timer, the mode alone for disable.
     */
    public static void fillBlockingMode(AccountInfoModel account, Activity activity) {
        if (account.getBlockingType() == null || (account.getBlockingObject() == null && !"disable".equals(account.getBlockingType()))) return;
        Gson gson = new Gson();
        switch (account.getBlockingType()) {
            case "limit":
                gson.fromJson(account.getBlockingObject().toString(), LimitModel.class).saveInPreferences();
                break;
            case "scheduler":
                gson.fromJson(account.getBlockingObject().toString(), SchedulerBlockingObjectModel.class).saveSchedulerInPreference();
                break;
            case "timer":
                gson.fromJson(account.getBlockingObject().toString(), TimerModel.class).saveInPreferences();
                break;
            case "disable":
                PrefsUtils.setModeBlocking(10006);
                break;
        }
    }

    /**
     * Parameters sent with the screens' analytics events: the device.
     */
    public static Bundle getBundleEvent(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", getDeviceId(context));
        return bundle;
    }

    /**
     * The screen view of an activity, sent to the app's analytics.
     */
    public static void sendGoogleAnalytics(Class<?> screen, Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_class", screen.getSimpleName());
        FirebaseAnalytics.getInstance(context).logEvent("screen_view", bundle);
    }

    /**
     * Logout: the blocking service stops and the stored data of this version is dropped.
     */
    public static void stopServiceAndClearDataWhenLogout(Context context) {
        context.stopService(new Intent(context, DetectAppService.class));
        PrefsUtils.clearUserPrefs();
        clearAllTableDatabase(context);
    }

    /**
     * The app's font (R.string.font_open_sans) on the message and buttons of a shown dialog.
     */
    public static void customizeDialogFonts(Context context, AlertDialog dialog) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_open_sans));
        int[] ids = {android.R.id.message, android.R.id.button1, android.R.id.button2};
        for (int id : ids) {
            TextView textView = (TextView) dialog.findViewById(id);
            if (textView != null) textView.setTypeface(typeface);
        }
    }

    /**
     * The text with backslashes and double quotes escaped, as it stands inside a quoted value.
     */
    public static String quote(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * The rating prompt: Rate opens the app's store page and No thanks stop the prompt; Later leaves
     * it to be offered again.
     */
    public static void showEstimateDialog(final Activity activity) {
        if (activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.estimate_title)
                .setMessage(R.string.estimate_description)
                .setPositiveButton(R.string.estimate_rate, (dialog, which) -> {
                    PrefsUtils.setIsShowEstimateDialog(false);
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                            String.format(activity.getString(R.string.market_deep_link), activity.getPackageName()))));
                })
                .setNeutralButton(R.string.estimate_later, null)
                .setNegativeButton(R.string.estimate_cancel, (dialog, which) -> PrefsUtils.setIsShowEstimateDialog(false))
                .show();
    }
}
