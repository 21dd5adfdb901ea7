/*
 * Stand-in for the outside ad library: no ad service is reached. Each call logs (tag
 * "AdmobManager") the ad unit it was given, and a banner's view is put in its layout.
 */
package com.raya.admoblibrary.utils;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

public class AdmobManager {

    private static final String TAG = "AdmobManager";

    public static void loadInterstitialWithTestMode(Activity activity, String adUnitId,
            boolean testMode) {
        Log.i(TAG, "interstitial " + adUnitId);
    }

    public static void showInterstitial(boolean show) {
        Log.i(TAG, "show interstitial");
    }

    public static void loadBannerWithTestMode(Activity activity, AdView adView, String adUnitId,
            ViewGroup layout, boolean testMode) {
        Log.i(TAG, "banner " + adUnitId);
        layout.addView(adView);
    }
}
