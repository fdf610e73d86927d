/*
 * Shows an interstitial ad on every fifth call to Show once an ad has loaded, using one static ad
 * object that requests a new ad after it closes or fails to load. init must run before Show. Both
 * do nothing while GeneralVariable.admobID is still the sentinel "X".
 */
package com.evletra.dohicesurprise.Advertisement;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evletra.dohicesurprise.Device.GeneralVariable;

public class Admob {

    public static InterstitialAd mInterstitialAd;
    public static boolean adLoaded = false;
    /**
     * Counts the calls to Show since the last ad was shown. It is reset to 0 by init and after
     * each ad is shown.
     */
    public static int threshold = 0;

    public static void init(Context context)
    {
        if(!GeneralVariable.admobID.equals("X"))
        {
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

    public static void Show()
    {
        if(!GeneralVariable.admobID.equals("X"))
            if(threshold >= 4) {
                if (adLoaded) {
                    mInterstitialAd.show();
                    threshold = 0;
                    adLoaded = false;
                }
            }
            else
                threshold += 1;
    }
}
