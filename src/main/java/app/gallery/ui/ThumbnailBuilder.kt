/*
 * Named option sets applied to a Coil ImageRequest.Builder before build. DEFAULT and ORIGINAL
 * leave the builder unchanged, while THUMBNAIL adds crossfade, an ImageTransform listener and an
 * error drawable; ViewerAdapter.showImageView uses THUMBNAIL.
 */
package app.gallery.ui

import app.loaders.ImageTransform
import coil.request.ImageRequest

 internal fun interface ThumbnailBuilder {

    operator fun invoke(builder: ImageRequest.Builder)

    companion object {
        val DEFAULT: ThumbnailBuilder =
            ThumbnailBuilder { }

        val THUMBNAIL: ThumbnailBuilder =
            ThumbnailBuilder {
                it.crossfade(true)
                it.listener(ImageTransform())
                it.error(com.syneza.newgalleryapp.R.drawable.edit)
            }

        val ORIGINAL: ThumbnailBuilder =
            ThumbnailBuilder {
            }
    }
}
