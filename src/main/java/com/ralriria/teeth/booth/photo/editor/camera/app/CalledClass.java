/*
 * Opens the app's rate-me dialog, either conditionally through RateUs or always through
 * showRateMe, both building the same dialog in showCustomRateMeDialog. The dialog's rating
 * listener watches for actions that end the dialog and then resets SaveActivity.rate_type and the
 * opt-out flag. The context passed in must be an Activity, since it is cast to one to reach the
 * fragment manager.
 */
package com.ralriria.teeth.booth.photo.editor.camera.app;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.util.Log;

import com.ralriria.teeth.booth.photo.editor.camera.R;
import com.ralriria.teeth.booth.photo.editor.camera.activity.SaveActivity;
import com.ralriria.teeth.booth.photo.editor.camera.customlibs.rateme.DefaultOnRatingListener;
import com.ralriria.teeth.booth.photo.editor.camera.customlibs.rateme.OnRatingListener;
import com.ralriria.teeth.booth.photo.editor.camera.customlibs.rateme.RateMeDialog;
import com.ralriria.teeth.booth.photo.editor.camera.customlibs.rateme.RateMeDialogTimer;

import java.util.Arrays;
import java.util.List;

public class CalledClass {

    public static void RateUs(final Context mContext) {
        // Shows the dialog only when RateMeDialogTimer's check with arguments 3 and 6 passes and
        // the app is not marked as rated; the meaning of those limits lives inside
        // RateMeDialogTimer.
        if (RateMeDialogTimer.shouldShowRateDialog(mContext, 3, 6) &&
                !RateMeDialogTimer.wasRated(mContext)) {
            showCustomRateMeDialog(mContext);
        }
    }

    public static void showRateMe(final Context mContext) {
        showCustomRateMeDialog(mContext);
    }

    private static void showCustomRateMeDialog(final Context mContext) {
        new RateMeDialog.Builder(mContext.getPackageName(), mContext.getString(R.string.app_name))
                .setHeaderBackgroundColor(mContext.getResources().getColor(R.color.colorDark))
                .setBodyBackgroundColor(mContext.getResources().getColor(R.color.white))
                .setBodyTextColor(mContext.getResources().getColor(R.color.colorAccent))
                .enableFeedbackByEmail("feedback@app-support.example")
                .showAppIcon(R.mipmap.ic_launcher)
                .setShowShareButton(true)
                .setShowOKButtonByDefault(true)
                .setOnRatingListener(new DefaultOnRatingListener() {

                    @Override
                    public void onRating(OnRatingListener.RatingAction action, float rating) {
                        Log.d("Rate", action.name());
                        // Matching is by enum constant name, so e.g. SHARED_APP triggers the reset
                        // while any action not named here leaves state alone.
                        List<String> closingActions = Arrays.asList("LOW_RATING_REFUSED_TO_GIVE_FEEDBACK", "SHARED_APP", "DISMISSED_WITH_BACK_OR_CLICK", "DISMISSED_WITH_CROSS");
                        if (closingActions.contains(action.name())) {
                            SaveActivity.rate_type = -1;
                            // Writes opt-out as false, so the flag kept by RateMeDialogTimer is
                            // cleared after these actions.
                            RateMeDialogTimer.setOptOut(mContext.getApplicationContext(), false);
                        }
                    }

                    // describeContents and writeToParcel satisfy Parcelable with nothing to write,
                    // so the listener parcels as empty.
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel parcel, int flags) {
                    }
                })
                .setRateButtonPressedBackgroundColor(mContext.getResources().getColor(R.color.colorAccent))
                .setShowShareButton(true)
                .build()
                .show(((Activity) mContext).getFragmentManager(), "custom-dialog");
    }

}
