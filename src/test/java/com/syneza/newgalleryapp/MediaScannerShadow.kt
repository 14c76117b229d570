/*
 * Robolectric uses this shadow in place of MediaScannerConnection's static scanFile and passes
 * every argument unchanged to MediaStoreStandIn.scanFile, which also returns the result.
 */
package com.syneza.newgalleryapp

import android.content.Context
import android.media.MediaScannerConnection
import media.MediaStoreStandIn
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The host's media scanner for Robolectric: hands MediaScannerConnection.scanFile to the media store stand-in. */
@Implements(MediaScannerConnection::class)
class MediaScannerShadow {
    companion object {
        /**
         * JvmStatic gives Robolectric a real static method that it can match against the
         * platform's static scanFile.
         */
        @JvmStatic
        @Implementation
        fun scanFile(
            context: Context, paths: Array<String>?, mimeTypes: Array<String>?,
            callback: MediaScannerConnection.OnScanCompletedListener?
        ) = MediaStoreStandIn.scanFile(context, paths, mimeTypes, callback)
    }
}
