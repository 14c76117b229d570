// Stand-in for the private ad manager SDK AdManagerX (com.hm.admanagerx) AdConfig, which can't be had: the
// settings of one ad placement, as its loaders and the app read them.
package com.hm.admanagerx

import com.google.android.gms.ads.AdSize

class AdConfig(
    var adType: String = "",
    var adId: String = "",
    var isAdShow: Boolean = true,
    var isAdLoadAgain: Boolean = false,
    var isShowLoadingBeforeAd: Boolean = false,
    var isAppOpenAdAppLevel: Boolean = false,
    var fullScreenAdCount: Int = 0,
    var fullScreenAdLoadOnCount: Int = 0,
    var fullScreenAdLoadingLayout: Int = 0,
    var bannerAdLoadingLayout: Int = 0,
    var nativeAdLayout: Int = 0,
    var bannerAdSize: AdSize? = null
) {
    /** The placement's config as remote config gives it under [key]; no remote ad config exists, so it is this one. */
    fun fetchAdConfigFromRemote(key: String): AdConfig = this
}
