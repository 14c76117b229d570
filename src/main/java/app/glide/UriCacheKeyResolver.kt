package app.glide

import android.net.Uri
import coil.key.Keyer
import coil.request.Options

class UriCacheKeyResolver : Keyer<Any> {
    override fun key(data: Any, options: Options): String? {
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
