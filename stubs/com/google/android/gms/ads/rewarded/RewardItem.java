// Stand-in for Google Mobile Ads (play-services-ads) RewardItem, not on Maven Central.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
