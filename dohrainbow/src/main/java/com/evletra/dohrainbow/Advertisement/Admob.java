/*
 * Shows a full-screen interstitial ad at most once every fifth call of Show, after init has built
 * the ad and started loading it for the ad unit id in GeneralVariable.admobID. An id of "X" makes
 * both methods do nothing. The listener requests a new ad after each close or failed load, and
 * sets adLoaded so that Show knows an ad is ready.
 */
package com.evletra.dohrainbow.Advertisement;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evletra.dohrainbow.Device.GeneralVariable;

public class Admob {
    public static InterstitialAd mInterstitialAd;
    public static boolean adLoaded = false;
    public static int threshold = 0;

    public static void init(Context context) {
        if (!GeneralVariable.admobID.equals("X")) {
            threshold = 0;
            mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId(GeneralVariable.admobID);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adLoaded = true;
                }

                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }
    }

    public static void Show() {
        if (!GeneralVariable.admobID.equals("X")) {
            // Calls one to four raise threshold from 0 to 4. From the fifth call on, an ad shows
            // only when one is loaded; otherwise threshold stays at 4 and the next call checks
            // again.
            if (threshold >= 4) {
                if (adLoaded) {
                    mInterstitialAd.show();
                    threshold = 0;
                    adLoaded = false;
                }
            } else {
                threshold++;
            }
        }
    }
}
