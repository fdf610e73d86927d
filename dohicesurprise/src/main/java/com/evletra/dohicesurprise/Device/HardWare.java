/*
 * Two stateless device helpers: one reports whether an active network is connected, the other
 * gives today's date as yyyy-MM-dd text in the US locale.
 */
package com.evletra.dohicesurprise.Device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HardWare {

    public static boolean isDeviceConnectedToInternet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, and that case counts as
        // offline rather than throwing.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Today's device date, always in the same format, so stored dates compare as text.
     */
    public static String getCurrentDateFromDevice(Context context) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
