package com.zenratec.antisocial_personal.deprecated.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.model.data.storage.Prefs;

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
        long ostHour = milliseconds % Constant.Time.MILLISECOND_IN_HOUR;
        int minutes = (int) (ostHour / Constant.Time.MILLISECOND_IN_MINUTE);
        ostHour = ostHour % Constant.Time.MILLISECOND_IN_MINUTE;
        int seconds = (int) (ostHour / Constant.Time.MILLISECOND_IN_SECOND);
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
        if ((maxValue / oldCount) < 3){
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
            int oist = count % oldCount;
            if (oist == 0){
                lineChartBase.getAxisLeft().setAxisMaximum(count * Constant.Time.MILLISECOND_IN_MINUTE);
            } else {
                // Rounds count up to the next multiple of oldCount so labels land on whole
                // minutes. Example: count 7 and oldCount 5 give oist 2, so the maximum is 10
                // minutes (600,000 ms), and 6 labels step by 2 minutes.
                lineChartBase.getAxisLeft().setAxisMaximum(((oldCount - oist) + count) * Constant.Time.MILLISECOND_IN_MINUTE);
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
}
