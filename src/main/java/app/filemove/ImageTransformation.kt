package app.filemove

import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation

/**
 * The extra transformation ImageViewerAdapter.loadImage adds for files of 50 MB or more. The request
 * is already sized to the display, so the bitmap comes out as it went in; the class gives such
 * images their own cache key.
 */
class ImageTransformation : Transformation {
    override val cacheKey: String = "ImageTransformation"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap = input
}
