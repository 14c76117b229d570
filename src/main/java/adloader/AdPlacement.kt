/*
 * Declares each ad placement of the app as a named AdConfigManager whose config carries only an ad
 * type and, for the app-level open ad, a flag. The type picks the loading path in AdRegistry:
 * "app_open", "inter" and any other full-screen type map to kinds 0, 1 and 2, "banner" goes to the
 * banner loader and the rest to the native one. The name starts each log line, so a failed
 * NATIVE_EXIT reads "NATIVE_EXIT_native not loaded".
 */
package adloader

import com.hm.admanagerx.AdConfig

/** The app's ad placements. */
object AdPlacement {
    /**
     * The only placement built with isAppOpenAdAppLevel set.
     */
    @JvmField val APP_LEVEL_OPEN_AD = AdConfigManager("APP_LEVEL_OPEN_AD", AdConfig(adType = "app_open", isAppOpenAdAppLevel = true))
    @JvmField val BANNER_APP_LOCKER_ENTER = AdConfigManager("BANNER_APP_LOCKER_ENTER", AdConfig(adType = "banner"))
    @JvmField val BANNER_HOME_SCREEN_1 = AdConfigManager("BANNER_HOME_SCREEN_1", AdConfig(adType = "banner"))
    @JvmField val BANNER_HOME_SCREEN_2 = AdConfigManager("BANNER_HOME_SCREEN_2", AdConfig(adType = "banner"))
    @JvmField val INTER_SETTING = AdConfigManager("INTER_SETTING", AdConfig(adType = "inter"))
    @JvmField val INTER_SPLASH_SECOND_OPEN = AdConfigManager("INTER_SPLASH_SECOND_OPEN", AdConfig(adType = "inter"))
    @JvmField val INTER_SPLASH_THIRD_OPEN = AdConfigManager("INTER_SPLASH_THIRD_OPEN", AdConfig(adType = "inter"))
    @JvmField val NATIVE_ALBUM_OPEN = AdConfigManager("NATIVE_ALBUM_OPEN", AdConfig(adType = "native"))
    @JvmField val NATIVE_EXIT = AdConfigManager("NATIVE_EXIT", AdConfig(adType = "native"))
    @JvmField val NATIVE_LANGUAGE = AdConfigManager("NATIVE_LANGUAGE", AdConfig(adType = "native"))
    @JvmField val NATIVE_PRIVATE_FOLDER = AdConfigManager("NATIVE_PRIVATE_FOLDER", AdConfig(adType = "native"))
    @JvmField val NATIVE_PRIVATE_SETUP_ENTER = AdConfigManager("NATIVE_PRIVATE_SETUP_ENTER", AdConfig(adType = "native"))
    // The media viewer's placements (image viewer and video player); the _DEFAULT one is only read for its remote config.
    @JvmField val BANNER_MEDIA_VIEWER_DEFAULT = AdConfigManager("BANNER_MEDIA_VIEWER_DEFAULT", AdConfig(adType = "banner"))
    @JvmField val BANNER_MEDIA_VIEWER = AdConfigManager("BANNER_MEDIA_VIEWER", AdConfig(adType = "banner"))
    @JvmField val NATIVE_MEDIA_VIEWER = AdConfigManager("NATIVE_MEDIA_VIEWER", AdConfig(adType = "native"))
}
