// Stand-in for Google Mobile Ads (play-services-ads) AdRequest, not on Maven Central: an empty request.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
