/*
 * Base listener that logs each rating outcome under the dialog's tag; subclasses still have to
 * supply Parcelable.
 */
package com.ralriria.teeth.booth.photo.editor.camera.customlibs.rateme;

import android.util.Log;

public abstract class DefaultOnRatingListener implements OnRatingListener {

    @Override
    public void onRating(RatingAction action, float rating) {
        Log.d(RateMeDialog.TAG, "Rating " + rating + ": " + action);
    }
}
