// Stand-in for the device's media store (android.provider.MediaStore and android.media.MediaScannerConnection's
// system scanner): the host's entry points. No Robolectric here (main code); the start command and the tests
// register the provider with Robolectric, e.g.
//   ShadowContentResolver.registerProviderInternal("media", MediaStoreStandIn.install(context))
// or Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media"),
// and hand the app's media requests (PendingIntents from MediaStore.create*Request) to grant(), and the
// MediaScannerConnection.scanFile calls to scanFile().
package media

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.ProviderInfo
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore
import java.io.File

object MediaStoreStandIn {
    /** Action of the Intent inside the PendingIntent that MediaStore.create*Request returns. */
    const val ACTION_REQUEST = "media.standin.action.MEDIA_REQUEST"
    const val EXTRA_METHOD = "media.standin.extra.METHOD"
    const val EXTRA_URIS = "media.standin.extra.URIS"
    const val EXTRA_VALUES = "media.standin.extra.VALUES"

    /**
     * The media store provider for the authority "media", attached to [context], ready to register.
     * [mediaFolder] (optional) sets the system property `gallery.media` it serves. Each install is a new store: the
     * files scanned outside the media folder, pending and trashed marks of an earlier one are gone.
     */
    @JvmStatic
    @JvmOverloads
    fun install(context: Context, mediaFolder: String? = null): MediaStoreProvider {
        if (mediaFolder != null) System.setProperty("gallery.media", mediaFolder)
        MediaStoreProvider.reset()
        val provider = MediaStoreProvider()
        val info = ProviderInfo().apply {
            authority = MediaStore.AUTHORITY
            name = MediaStoreProvider::class.java.name
            packageName = context.packageName
            exported = true
        }
        provider.attachInfo(context, info)
        return provider
    }

    /**
     * Grants a request the app launched (the Intent saved in the PendingIntent from
     * MediaStore.createDeleteRequest / createTrashRequest / createWriteRequest / createFavoriteRequest), as a
     * user who taps "Allow" would: a delete request deletes the files, a trash request trashes them (or untrashes,
     * with IS_TRASHED=0 in the values), a write or favourite request grants access. Returns false for an
     * Intent that is not a media request; the caller then delivers RESULT_OK to the app's launcher.
     */
    @JvmStatic
    fun grant(context: Context, intent: Intent): Boolean {
        if (intent.action != ACTION_REQUEST) return false
        val method = intent.getStringExtra(EXTRA_METHOD) ?: return false
        @Suppress("DEPRECATION")
        val uris: List<Uri> = intent.getParcelableArrayListExtra<Uri>(EXTRA_URIS) ?: emptyList()
        @Suppress("DEPRECATION")
        val values = intent.getParcelableExtra<android.content.ContentValues>(EXTRA_VALUES)
        val resolver = context.contentResolver
        for (uri in uris) when (method) {
            "create_delete_request" -> resolver.delete(uri, null, null)
            "create_trash_request" -> resolver.update(uri, android.content.ContentValues().apply {
                put(MediaStore.MediaColumns.IS_TRASHED, values?.getAsInteger(MediaStore.MediaColumns.IS_TRASHED) ?: 1)
            }, null, null)
        }
        return true
    }

    /**
     * What the system scanner does for MediaScannerConnection.scanFile: each existing file becomes a row of the
     * store (files outside the media folder too) and the callback gets its content uri; a folder gets the uri of
     * its files-table row; any other path (gone, in an app's own Android/data or Android/obb folder, or a
     * content:// string) is dropped and the callback gets null. Calls back on the calling
     * thread, once per path.
     */
    /** Apps' own folders on shared storage (Android/data, Android/obb): the system scanner leaves them out (API 30+). */
    private val APP_DATA = Regex("/Android/(data|obb)/")

    @JvmStatic
    fun scanFile(
        context: Context, paths: Array<out String>?, mimeTypes: Array<out String>?,
        callback: MediaScannerConnection.OnScanCompletedListener?
    ) {
        for (path in paths ?: return) {
            val file = File(path)
            var uri: Uri? = null
            if (file.isFile && !APP_DATA.containsMatchIn(file.absolutePath)) {
                MediaStoreProvider.remember(file.absoluteFile)
                val id = MediaStoreProvider.idOf(file.absoluteFile)
                val row = MediaStoreProvider.Row(id, file.absoluteFile, MediaStoreProvider.mediaRoot())
                uri = ContentUris.withAppendedId(MediaStoreProvider.collectionOf(row, null), id)
            } else if (file.isDirectory) {
                // The system scanner keeps a folder as a row of the files table and answers with its uri.
                uri = ContentUris.withAppendedId(
                    MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL), MediaStoreProvider.idOf(file.absoluteFile)
                )
            } else {
                MediaStoreProvider.forget(file.absoluteFile)
            }
            uri?.let { context.contentResolver.notifyChange(it, null) }
            callback?.onScanCompleted(path, uri)
        }
    }
}
