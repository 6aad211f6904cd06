package com.ralriria.teeth.booth.photo.editor.camera.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class BaseActivity extends AppCompatActivity {
    /**
     * Held statically so the crop screen can hand its result to the edit screen. It stays null
     * until set and outlives any single activity.
     */
    private static Bitmap finalCropedImage;

    public Context context;
    public int mTypeBanner;

    public static void setFinalCropedImage(Bitmap bitmap) {
        finalCropedImage = bitmap;
    }

    public static Bitmap getFinalCropedImage() {
        return finalCropedImage;
    }

    // The ad consent service is not part of this app: only what its callers read is kept.
    public void checkForConsent(Context context, int typeBanner, View bannerView) {
        this.context = context;
        mTypeBanner = typeBanner;
    }
}
