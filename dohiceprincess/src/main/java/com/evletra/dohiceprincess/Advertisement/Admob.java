package com.evletra.dohiceprincess.Advertisement;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evletra.dohiceprincess.Device.GeneralVariable;

/**
 * One shared interstitial for the whole app. When the ID is "X" no ID is known, and nothing is
 * loaded or shown.
 */
public class Admob {
    static public InterstitialAd mInterstitialAd;
    // True once an interstitial has loaded and is ready to show
    static public boolean adLoaded = false;
    static public int threshold = 0;

    static public void init(Context context) {

        String ID = GeneralVariable.admobID;
        if (!ID.equals("X")) {
            threshold = 0;
            mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId(ID);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adLoaded = true;
                }

                @Override
                public void onAdClosed() {
                    // Reload after closing so the next eligible call has an ad ready.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failed load is retried at once, with no delay or limit.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }
    }

    /**
     * Counts calls and shows the ad on the fifth. Calls one to four raise threshold to 4, and the
     * fifth shows the ad if adLoaded is set, then resets both. If nothing has loaded yet, threshold
     * stays at 4 and every later call tries again.
     */
    static public void Show() {
        if (!GeneralVariable.admobID.equals("X"))
            if (threshold >= 4) {
                if (adLoaded) {
                    mInterstitialAd.show();
                    threshold = 0;
                    adLoaded = false;
                }
            } else
                threshold++;
    }
}
