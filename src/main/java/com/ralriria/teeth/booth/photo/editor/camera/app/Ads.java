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
    private int MaxIntertitial = 4;
    private static int countClickIntertitial = 1;

    private InterstitialAd mmInterstitialAd;

    public Ads(@NonNull Context context) {
        mContext = context;

        byte[] data = Base64.decode("Y2EtYXBwLXB1Yi05OTUxNDM3NTg3MDkzMDQ4Lzc1MTQxMjUxMDU=", Base64.DEFAULT);

        mmInterstitialAd = new InterstitialAd(mContext);
        mmInterstitialAd.setAdUnitId(new String(data));
        mmInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstitial(Context from_class_context) {
        countClickIntertitial = countClickIntertitial + 1;

        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded() && countClickIntertitial >= MaxIntertitial) {
            newmInterstitialAd(from_class_context);
            countClickIntertitial = 1;
        } else
            if(from_class_context instanceof Activity)  ((Activity) from_class_context).finish();
    }

    public void showInterstitialEditor() {
        countClickIntertitial = countClickIntertitial + 1;

        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
            mmInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
            mmInterstitialAd.show();
        }
    }

    public void showInterstitial(final Class<?> calledActivity) {
        countClickIntertitial = countClickIntertitial + 1;
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
            newmInterstitialAd(calledActivity);
            countClickIntertitial = 1;
        } else {
            mContext.startActivity(new Intent(mContext, calledActivity));
        }
    }

    public void showInterstitial(final Intent intent) {
        countClickIntertitial = countClickIntertitial + 1;
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
            newmInterstitialAd(intent);
            countClickIntertitial = 1;
        } else {
            mContext.startActivity(intent);
        }
    }

    public void selfInterstitial(final Intent intent) {
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
            selfInvokerInter();
        }
    }


    private void selfInvokerInter() {
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        mmInterstitialAd.show();
    }

    private void newmInterstitialAd(final Context from_class_context) {
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                if(from_class_context instanceof Activity)  ((Activity) from_class_context).finish();
            }
        });
        mmInterstitialAd.show();
    }

    private void newmInterstitialAd(final Class<?> calledActivity) {
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                mContext.startActivity(new Intent(mContext, calledActivity));
            }
        });
        mmInterstitialAd.show();
    }

    private void newmInterstitialAd(final Intent intent) {
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                mContext.startActivity(intent);
            }
        });
        mmInterstitialAd.show();
    }
}
