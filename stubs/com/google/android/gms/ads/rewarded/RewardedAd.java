// Stand-in for Google Mobile Ads (play-services-ads) RewardedAd, not on Maven Central: load reports
// onAdFailedToLoad once; no instance is ever made.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NoFill;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        NoFill.report("rewarded " + adUnitId, () -> callback.onAdFailedToLoad(NoFill.error()));
    }

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
