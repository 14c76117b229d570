// Part of the Google Mobile Ads (play-services-ads) stand-in: every load ends here, reported once on the main
// thread (the SDK answers loads asynchronously), with no ad.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class NoFill {
    private NoFill() {
    }

    public static void report(String what, Runnable failure) {
        Log.d("Ads", what + ": no ad (ads stand-in)");
        new Handler(Looper.getMainLooper()).post(failure);
    }

    public static LoadAdError error() {
        return LoadAdError.NO_FILL;
    }
}
