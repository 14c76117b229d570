package app.loaders

import coil.request.ImageRequest

/** The Coil request listener that ThumbnailBuilder.THUMBNAIL attaches; it adds nothing to Coil's defaults. */
class ImageTransform : ImageRequest.Listener
