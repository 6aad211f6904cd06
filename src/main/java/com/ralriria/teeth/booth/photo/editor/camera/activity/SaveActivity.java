/*
 * Shows the finished picture read from the "picture_path" extra and offers home, save, share,
 * Instagram, rate and back actions through myActions. onCreate loads the image and swaps the
 * banner area for a no-ads view when there is no active network. Each time the screen resumes,
 * onResume initialises mobile ads and runs the package and permission checks. Back handling in
 * showdialog depends on the static rate_type and on is_return_to_activity, which onPause sets
 * while is_ads_loaded is false.
 */
package com.ralriria.teeth.booth.photo.editor.camera.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ralriria.teeth.booth.photo.editor.camera.Preferences.CameraSc;
import com.ralriria.teeth.booth.photo.editor.camera.R;
import com.ralriria.teeth.booth.photo.editor.camera.app.Ads;
import com.ralriria.teeth.booth.photo.editor.camera.app.CalledClass;
import com.ralriria.teeth.booth.photo.editor.camera.permission.PermissionUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class SaveActivity extends BaseActivity {

    /**
     * Static, so every instance shares it. A value of -1 makes the next back press show an
     * interstitial and reset it to 1.
     */
    public static int rate_type = 1;

    private InterstitialAd mInterstitialAd;
    private Ads ads;
    /**
     * Once onPause sets this, back goes straight to MainActivity instead of the rate prompt.
     */
    private Boolean is_return_to_activity = false;
    private Boolean is_ads_loaded = false;

    ImageView picture;
    Bitmap bitmap;
    LinearLayout noAds, ads_banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        checkForConsent(this, 0, null);
        picture = findViewById(R.id.picture);
        Intent intent = getIntent();
        ads = new Ads(this);

        noAds = findViewById(R.id.no_ads);
        ads_banner = findViewById(R.id.ads_banner);

        // Only an active network shows the banner container. Offline, the no-ads view is shown
        // instead.
        if( isNetworkConnected() ){
            noAds.setVisibility(View.GONE);
            ads_banner.setVisibility(View.VISIBLE);
        }
        else{
            noAds.setVisibility(View.VISIBLE);
            ads_banner.setVisibility(View.GONE);
        }

        // A missing file leaves bitmap null and the ImageView unchanged. Sharing and Instagram
        // posting then skip their work.
        bitmap = setImage(intent.getStringExtra("picture_path"));
        if (bitmap != null) {
            picture.setImageBitmap(bitmap);
        }

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);


    }

    /**
     * Treats any non-null active network info as online.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }



    /**
     * A null uri, as getImageUri returns on a failed insert, is ignored. Otherwise the image is
     * offered through a chooser.
     */
    private void shareImage(Uri uri) {
        if (uri != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(shareIntent, "Share Image Using"));
        }
    }

    /**
     * Builds a fresh interstitial on each call and shows it as soon as it loads. A failed load
     * simply requests another ad.
     */
    public void showInterstitialAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {


            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }
        });
    }

    /**
     * Writes the bitmap into MediaStore titled "Image". A null or empty path from the insert
     * yields null instead of a Uri.
     */
    private Uri getImageUri(Context cxt, Bitmap bmp) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(cxt.getContentResolver(), bmp, "Image", null);
        if (path != null && !path.isEmpty()) {
            return Uri.parse(path);
        } else {
            return null;
        }

    }


    /**
     * Decodes the file only if it exists, so a bad path returns null rather than failing.
     */
    private Bitmap setImage(String picture_path) {
        Bitmap myBitmap = null;
        File imgFile = new File(picture_path);
        if (imgFile.exists()) {
            myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
        }
        return myBitmap;
    }

    public void back(View v) {
        showdialog();
    }

    @Override
    public void onBackPressed() {
        showdialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        CameraSc.cameraAllowed(this);
        Log.e(getClass().getSimpleName(), "onResume()");
        PermissionUtils.verifyPermission(this);
        // Resets BaseActivity's mTypeBanner to 0 on every resume.
        mTypeBanner = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen while is_ads_loaded is false marks a return, which changes where the
        // next back press goes.
        if (!is_ads_loaded) {
            is_return_to_activity = true;
        }
    }

    /**
     * With rate_type -1, shows an interstitial towards MainActivity and resets rate_type to 1.
     * Otherwise, a screen never left before shows the rate prompt. If that prompt throws, or the
     * screen was already left once, it opens MainActivity and finishes.
     */
    private void showdialog() {
        if (rate_type == -1) {
            rate_type = 1;
            ads.showInterstitial(MainActivity.class);
        } else {
            if (!is_return_to_activity) {
                try {
                    CalledClass.showRateMe(this);
                } catch (Exception e) {
                    startActivity(new Intent(SaveActivity.this, MainActivity.class));
                    finish();
                }
            } else {
                startActivity(new Intent(SaveActivity.this, MainActivity.class));
                finish();
            }
        }
    }


    public void instagram(View view) {
        // A non-null launch intent means the app is installed. The ACTION_SEND below then targets
        // that package directly with the image's MediaStore Uri.
        Intent instagramIntent = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
        final PackageManager pm = context.getPackageManager();
        if (instagramIntent != null) {
            if (bitmap != null) {
                // Sends only if some activity can resolve the launch intent.
                if (instagramIntent.resolveActivity(pm) != null) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setPackage("com.instagram.android");
                    intent.putExtra(Intent.EXTRA_STREAM, getImageUri(getApplicationContext(), bitmap));
                    intent.setType("image/jpeg");
                    startActivity(intent);
                }
            }
        } else {
            Toast.makeText(this, "You Must Install Instagram App", Toast.LENGTH_LONG).show();
        }
    }

    public void myActions(View v){
        switch (v.getId()) {
            // Home opens MainActivity but, unlike back, leaves this activity on the stack.
            case R.id.activity_save_home_img: {
                startActivity(new Intent(SaveActivity.this, MainActivity.class));
            }
            break;
            case R.id.instagram_btn:
                instagram(v);
                break;
            case R.id.activity_save_save_content_imageV: {
                // Shows the saved message, then loads and shows an interstitial.
                Toast.makeText(this, getResources().getString(R.string.picture_saved), Toast.LENGTH_SHORT).show();
                showInterstitialAd();
            }
            break;
            case R.id.activity_save_share_content_imageV: {
                if (bitmap != null) {
                    shareImage(getImageUri(SaveActivity.this, bitmap));
                }
            }
            break;
            case R.id.activity_save_rate_app_imageV: {
                // Rate prompt failures are ignored here, unlike in showdialog, which falls back to
                // MainActivity.
                try {
                    CalledClass.showRateMe(SaveActivity.this);
                } catch (Exception e) {

                }
            }
            break;
            case R.id.activity_save_back_img: {
               // Finishes directly and skips the showdialog logic that onBackPressed uses.
               this.finish();
            }
            break;
        }
    }

}
