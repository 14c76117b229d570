// Stand-in for the private ad manager SDK AdManagerX (com.hm.admanagerx) AdAnalyticsTracker, which can't be had:
// it only logs the ad requests of one placement.
package com.hm.admanagerx.adsanalysis

import android.util.Log

class AdAnalyticsTracker(private val name: String) {
    fun trackAdRequest() {
        Log.d("AdAnalyticsTracker", "$name request")
    }
}
