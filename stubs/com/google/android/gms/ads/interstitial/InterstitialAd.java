// Stand-in for Google Mobile Ads (play-services-ads) InterstitialAd, not on Maven Central: load reports
// onAdFailedToLoad once; no instance is ever made.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NoFill;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        NoFill.report("interstitial " + adUnitId, () -> callback.onAdFailedToLoad(NoFill.error()));
    }

    public abstract void show(Activity activity);
}
