package app.glide

import android.net.Uri
import app.request.RequestOptions

class UriCacheKeyResolver : CacheKeyResolver {
    override fun resolveKey(data: Any, options: RequestOptions): String? {
        // Throws ClassCastException unless data is a Uri, so callers must only pass Uri data.
        data as Uri
        return if (data.scheme == "android.resource") {
            // 0x30 masks the night-mode bits of uiMode, so light and dark resources get distinct keys
            data.toString() + "-" + (options.context.resources.configuration.uiMode and 0x30)
        } else {
            data.toString()
        }
    }
}
