/*
 * Drives the rate-me dialog through Robolectric: each test starts MainActivity, shows the dialog
 * directly or through the launch-time check, then clicks views inside the dialog fragment tagged
 * "custom-dialog". Results are read from the next started activity intent, RateMeDialogTimer's
 * rated flag and the single "Rate" log entry. Helpers idle the main looper before reading, because
 * fragment commits and click effects run as posted main-thread work.
 */
package com.ralriria.teeth.booth.photo.editor.camera.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.RatingBar;

import com.ralriria.teeth.booth.photo.editor.camera.R;
import com.ralriria.teeth.booth.photo.editor.camera.activity.MainActivity;
import com.ralriria.teeth.booth.photo.editor.camera.activity.SaveActivity;
import com.ralriria.teeth.booth.photo.editor.camera.customlibs.rateme.RateMeDialogTimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CalledClassTest {

    /**
     * Returns null when no fragment carries the tag, which the launch-count test reads as no
     * dialog shown on that launch.
     */
    private Dialog rateDialog(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) activity.getFragmentManager().findFragmentByTag("custom-dialog");
        return fragment == null ? null : fragment.getDialog();
    }

    /**
     * The star value is set on the RatingBar before any OK click so the click handler reads it; if
     * no dialog was shown, the findViewById call on null throws.
     */
    private Dialog showRateMe(int stars) {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        CalledClass.showRateMe(activity);
        Dialog dialog = rateDialog(activity);
        ((RatingBar) dialog.findViewById(R.id.rateme_rating)).setRating(stars);
        return dialog;
    }

    private String loggedAction() {
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one entry is required, so an action that logs twice or not at all fails the
        // test.
        assertEquals(1, ShadowLog.getLogsForTag("Rate").size());
        return ShadowLog.getLogsForTag("Rate").get(0).msg;
    }

    @Test
    public void highRatingGoesToStore() {
        Dialog dialog = showRateMe(5);
        dialog.findViewById(R.id.rateme_ok).performClick();
        Intent store = shadowOf(dialog.getOwnerActivity()).getNextStartedActivity();
        assertEquals("market://details?id=com.ralriria.teeth.booth.photo.editor.camera", store.getDataString());
        assertTrue(RateMeDialogTimer.wasRated(dialog.getContext()));
        assertEquals("HIGH_RATING_WENT_TO_GOOGLE_PLAY", loggedAction());
    }

    @Test
    public void lowRatingRefusingFeedbackLetsSaveGoHome() {
        // Starts at a value other than -1, so the later check proves the refusal path reset it.
        SaveActivity.rate_type = 1;
        Dialog dialog = showRateMe(1);
        dialog.findViewById(R.id.rateme_ok).performClick();
        // A low rating opens a follow-up AlertDialog instead of the store, and its negative button
        // is the refusal.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals("LOW_RATING_REFUSED_TO_GIVE_FEEDBACK", loggedAction());
        assertEquals(-1, SaveActivity.rate_type);
        assertFalse(RateMeDialogTimer.wasRated(dialog.getContext()));
    }

    @Test
    public void crossDismisses() {
        Dialog dialog = showRateMe(3);
        dialog.findViewById(R.id.rateme_close).performClick();
        assertEquals("DISMISSED_WITH_CROSS", loggedAction());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateUsWaitsForDaysAndLaunchesUntilRated() {
        Activity first = Robolectric.setupActivity(MainActivity.class);
        assertNull(rateDialog(first));
        assertFalse(RateMeDialogTimer.shouldShowRateDialog(first, 3, 1));
        SharedPreferences prefs = first.getSharedPreferences("RateMe", Context.MODE_PRIVATE);
        long installDate = prefs.getLong("rateme_install_date", 0);
        // Moves the stored install date three days back, e.g. T becomes T minus 259,200,000 ms, so
        // the day threshold is met without waiting.
        prefs.edit().putLong("rateme_install_date", installDate - TimeUnit.DAYS.toMillis(3)).commit();
        assertTrue(RateMeDialogTimer.shouldShowRateDialog(first, 3, 1));

        // Launches two to five show nothing; the dialog first appears on the sixth setup of
        // MainActivity.
        for (int launch = 2; launch < 6; launch++) {
            assertNull(rateDialog(Robolectric.setupActivity(MainActivity.class)));
        }
        Dialog dialog = rateDialog(Robolectric.setupActivity(MainActivity.class));
        assertTrue(dialog.isShowing());

        ((RatingBar) dialog.findViewById(R.id.rateme_rating)).setRating(4);
        dialog.findViewById(R.id.rateme_ok).performClick();
        // Once a rating of 4 is submitted, a further launch must not show the dialog again.
        assertNull(rateDialog(Robolectric.setupActivity(MainActivity.class)));
    }
}
