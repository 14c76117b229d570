// Stand-in for Google Mobile Ads (play-services-ads) FullScreenContentCallback, not on Maven Central.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }
}
