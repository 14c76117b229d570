/*
 * Small helpers used when loading images: bitmap configs chosen by SDK level, one
 * ImageViewAttacher cached per view through its tag, MIME lookup from a URL's extension, asset URI
 * detection, size resolution, closing that ignores checked failures, and the cache directory.
 */
package app.startup

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.MimeTypeMap
import android.widget.ImageView
import androidx.fragment.app.E_2
import attach.ImageViewAttacher
import com.syneza.newgalleryapp.R
import drawable.AnimatedIndicatorDrawable
import enums.EnumOrdinals
import java.io.Closeable
import java.io.File
import resolvers.FixedSizeResolver
import sizing.BillingCache

/**
 * RGBA_F16 and HARDWARE exist only from API 26, so older devices get ARGB_8888 alone.
 */
internal val bitmapConfigs = if (Build.VERSION.SDK_INT >= 26) {
    arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
} else arrayOf(Bitmap.Config.ARGB_8888)
internal val defaultBitmapConfig = if (Build.VERSION.SDK_INT >= 26) {
    Bitmap.Config.HARDWARE
} else Bitmap.Config.ARGB_8888
internal val emptyStrings = AnimatedIndicatorDrawable(ArrayList<String>(20).toTypedArray())

/**
 * The tag is checked once without the lock and again inside it, so two threads cannot both create
 * and register an attacher for the same view.
 */
internal fun ImageView.getAttacher(): ImageViewAttacher {
    var ivAttacher = getTag(R.id.multipleImagesToolAttacher) as? ImageViewAttacher
    if (ivAttacher == null) {
        synchronized(this) {
            ivAttacher = getTag(R.id.multipleImagesToolAttacher) as? ImageViewAttacher
            if (ivAttacher == null) {
                ivAttacher = ImageViewAttacher(this).also {
                    this.addOnAttachStateChangeListener(it)
                    this.setTag(R.id.multipleImagesToolAttacher, it)
                }
            }
        }
    }
    return ivAttacher as ImageViewAttacher
}

internal fun MimeTypeMap.getMimeTypeFromUrl(url: String?): String? {
    if (url == null || url.isBlank()) return null

    // For "/a/photo.jpg?w=1#top" the steps give "photo.jpg" and then "jpg"; a last segment without
    // a dot gives an empty extension.
    val extension = url
        .substringBefore('#') // Strip the fragment.
        .substringBefore('?') // Strip the query.
        .substringAfterLast('/') // Get the last path segment.
        .substringAfterLast('.', missingDelimiterValue = "") // Get the file extension.
    return getMimeTypeFromExtension(extension)
}

/**
 * True only for file URIs whose first path segment is android_asset.
 */
internal val Uri.isAssetUri: Boolean
    get() = scheme == ContentResolver.SCHEME_FILE &&
            pathSegments.firstOrNull() == "android_asset"

/**
 * A FixedSizeResolver returns its own size; otherwise ordinal 0 gives Int.MIN_VALUE, 1 gives
 * Int.MAX_VALUE, and any other ordinal throws E_2.
 */
internal fun BillingCache.resolveSize(type: Int) = when (this) {
    is FixedSizeResolver -> size
    else -> when (EnumOrdinals.ordinal(type)) {
        0 -> Int.MIN_VALUE
        1 -> Int.MAX_VALUE
        else -> throw E_2()
    }
}

fun closeQuietly(closeable: Closeable) {
    // Runtime exceptions from close still propagate; only checked exceptions are swallowed.
    try {
        closeable.close()
    } catch (rethrown: RuntimeException) {
        throw rethrown
    } catch (ignored: Exception) {
    }
}

internal fun getCacheDirectory(context: Context): File {
    val cacheDir: File? = context.cacheDir
    check(cacheDir != null) { "cacheDir == null" }
    // The mkdirs result is ignored, so an existing directory is returned unchanged.
    cacheDir.mkdirs()
    return cacheDir
}
