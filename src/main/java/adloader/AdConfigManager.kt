package adloader

import com.hm.admanagerx.AdConfig

/** One ad placement: its name and its config (read as both `adConfig` and `config`). */
class AdConfigManager(val name: String, val adConfig: AdConfig) {
    val config: AdConfig get() = adConfig
}
