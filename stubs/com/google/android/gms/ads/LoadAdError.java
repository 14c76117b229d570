// Stand-in for Google Mobile Ads (play-services-ads) LoadAdError, not on Maven Central. NO_FILL is what every
// load of these stand-ins reports.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    static final LoadAdError NO_FILL = new LoadAdError(3, "No ad to show (ads stand-in).", "com.google.android.gms.ads");

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
