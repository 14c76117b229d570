// Stand-in for Google Mobile Ads (play-services-ads) NativeAd, not on Maven Central: no instance is ever made.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
