/*
 * Keeps the rating prompt's state in the private preferences file RateMe: the first start time,
 * the launch count, an opt-out flag and a rated flag. onStart records a launch, and
 * shouldShowRateDialog checks opt-out, launches and elapsed days. The rated flag is not part of
 * that check and is read through wasRated.
 */
package com.ralriria.teeth.booth.photo.editor.camera.customlibs.rateme;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

public class RateMeDialogTimer {
    private static final String PREF_NAME = "RateMe";
    private static final String KEY_INSTALL_DATE = "rateme_install_date";
    private static final String KEY_LAUNCH_TIMES = "rateme_launch_times";
    private static final String KEY_OPT_OUT = "rateme_opt_out";
    private static final String KEY_WAS_RATED = "rateme_was_rated";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void onStart(Context context) {
        SharedPreferences pref = getPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        // A value of 0 means no start has been recorded, so only the first call stores the time.
        if (pref.getLong(KEY_INSTALL_DATE, 0) == 0) {
            editor.putLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        }
        editor.putInt(KEY_LAUNCH_TIMES, pref.getInt(KEY_LAUNCH_TIMES, 0) + 1);
        editor.apply();
    }

    public static boolean shouldShowRateDialog(Context context, int installDays, int launchTimes) {
        SharedPreferences pref = getPreferences(context);
        // With no recorded start the current time is used, so the day check passes only for
        // installDays of 0 or less.
        long installDate = pref.getLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        // Example: installDays 3 and launchTimes 5 need five onStart calls and 259200000 ms since
        // the first one.
        return !pref.getBoolean(KEY_OPT_OUT, false)
                && pref.getInt(KEY_LAUNCH_TIMES, 0) >= launchTimes
                && System.currentTimeMillis() - installDate >= TimeUnit.DAYS.toMillis(installDays);
    }

    public static boolean wasRated(Context context) {
        return getPreferences(context).getBoolean(KEY_WAS_RATED, false);
    }

    static void setRated(Context context) {
        getPreferences(context).edit().putBoolean(KEY_WAS_RATED, true).apply();
    }

    public static void setOptOut(Context context, boolean optOut) {
        getPreferences(context).edit().putBoolean(KEY_OPT_OUT, optOut).apply();
    }
}
