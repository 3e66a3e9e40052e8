// Stand-in for the StartApp ad SDK, which no package registry serves: it shows no ad and calls no network.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {
    public static void showAd(Context context) {
    }

    public static void onBackPressed(Context context) {
    }

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }
}
