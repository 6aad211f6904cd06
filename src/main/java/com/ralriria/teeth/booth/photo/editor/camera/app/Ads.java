/*
 * Shows one full-screen interstitial ad, loaded in the constructor and reloaded each time it is
 * closed, and runs a follow-up step around it: finishing an activity, or starting an activity or
 * intent. Each public show method uses the ad only if it is loaded; without one the follow-up runs
 * at once, and with one it waits for onAdClosed. A static click counter shared by all Ads
 * instances gates only the Context overload.
 */
package com.ralriria.teeth.booth.photo.editor.camera.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Ads {

    private Context mContext;
    /**
     * Threshold for the Context overload: the counter starts at 1 and is raised before the test,
     * so from 1 the ad can show on the third call (2, 3, 4).
     */
    private int MaxIntertitial = 4;
    /**
     * Static, so it outlives any one Ads object; the Class and Intent overloads also raise it and
     * reset it to 1 when they show the ad, which restarts the Context overload's count.
     */
    private static int countClickIntertitial = 1;

    private InterstitialAd mInterstitialAd;

    public Ads(@NonNull Context context) {
        mContext = context;

        // The unit id is stored Base64-encoded; it is decoded here and turned into a String with
        // the platform charset.
        byte[] data = Base64.decode("Y2EtYXBwLXB1Yi05OTUxNDM3NTg3MDkzMDQ4Lzc1MTQxMjUxMDU=", Base64.DEFAULT);

        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(new String(data));
        // First load starts here; later loads happen only in the onAdClosed listeners below.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstitial(Context from_class_context) {
        countClickIntertitial = countClickIntertitial + 1;

        // Needs both a loaded ad and the counter at MaxIntertitial; otherwise the passed context,
        // if an Activity, is finished at once, while with an ad finishing waits for onAdClosed.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded() && countClickIntertitial >= MaxIntertitial) {
            showLoadedInterstitial(from_class_context);
            countClickIntertitial = 1;
        } else
            if(from_class_context instanceof Activity)  ((Activity) from_class_context).finish();
    }

    /**
     * Shows a loaded ad with no follow-up; it raises the counter but never resets it, and does
     * nothing if no ad is loaded.
     */
    public void showInterstitialEditor() {
        countClickIntertitial = countClickIntertitial + 1;

        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
            mInterstitialAd.show();
        }
    }

    /**
     * Ignores the counter threshold: the activity starts after the ad closes, or at once if no ad
     * is loaded, always from the constructor's context.
     */
    public void showInterstitial(final Class<?> calledActivity) {
        countClickIntertitial = countClickIntertitial + 1;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            showLoadedInterstitial(calledActivity);
            countClickIntertitial = 1;
        } else {
            mContext.startActivity(new Intent(mContext, calledActivity));
        }
    }

    public void showInterstitial(final Intent intent) {
        countClickIntertitial = countClickIntertitial + 1;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            showLoadedInterstitial(intent);
            countClickIntertitial = 1;
        } else {
            mContext.startActivity(intent);
        }
    }

    /**
     * Shows a loaded ad with no follow-up and leaves the counter untouched.
     */
    public void selfInterstitial(final Intent intent) {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            showLoadedInterstitial();
        }
    }


    /**
     * Each showLoadedInterstitial variant replaces the ad listener before show, so only the latest
     * follow-up runs on close, after the reload request.
     */
    private void showLoadedInterstitial() {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        mInterstitialAd.show();
    }

    private void showLoadedInterstitial(final Context from_class_context) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                if(from_class_context instanceof Activity)  ((Activity) from_class_context).finish();
            }
        });
        mInterstitialAd.show();
    }

    private void showLoadedInterstitial(final Class<?> calledActivity) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                mContext.startActivity(new Intent(mContext, calledActivity));
            }
        });
        mInterstitialAd.show();
    }

    private void showLoadedInterstitial(final Intent intent) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                mContext.startActivity(intent);
            }
        });
        mInterstitialAd.show();
    }
}
