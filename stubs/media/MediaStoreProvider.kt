// Stand-in for the device's media store (android.provider.MediaStore, the system MediaProvider behind the
// authority "media"). Host, not app: under Robolectric no MediaProvider runs, so this ContentProvider answers the
// queries, inserts, updates, deletes and request calls the app makes, computed from the real files in the folder
// named by the system property `gallery.media` (no property: no media, every query is empty).
package media

import android.app.PendingIntent
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.RandomAccessFile
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class MediaStoreProvider : ContentProvider() {

    /** One media store row, computed from a real file. */
    class Row(val id: Long, val file: File, val root: File?) {
        val mime: String = mimeOf(file.name)
        val mediaType: Int = when {
            mime.startsWith("image/") -> MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
            mime.startsWith("video/") -> MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
            mime.startsWith("audio/") -> MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
            else -> MediaStore.Files.FileColumns.MEDIA_TYPE_NONE
        }
        private val values = HashMap<String, Any?>()

        fun get(column: String): Any? {
            if (values.isEmpty()) fill()
            return values[column]
        }

        private fun fill() {
            val parent = file.parentFile
            val modified = file.lastModified()
            val relative = relativePathOf(file, root)
            var width: Long? = null
            var height: Long? = null
            var duration: Long? = null
            var taken: Long? = null
            var orientation = 0
            if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
                val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                runCatching { BitmapFactory.decodeFile(file.path, options) }
                if (options.outWidth > 0) { width = options.outWidth.toLong(); height = options.outHeight.toLong() }
                runCatching {
                    val exif = ExifInterface(file.path)
                    if (width == null) {
                        width = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0).toLong().takeIf { it > 0 }
                        height = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0).toLong().takeIf { it > 0 }
                    }
                    orientation = exif.rotationDegrees
                    exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL)?.let {
                        taken = SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(it)?.time
                    }
                }
            } else if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                runCatching { Mp4Info(file) }.getOrNull()?.let {
                    duration = it.durationMs; width = it.width; height = it.height
                }
            }
            values[MediaStore.MediaColumns._ID] = id
            values[MediaStore.MediaColumns.DISPLAY_NAME] = file.name
            values[MediaStore.MediaColumns.TITLE] = file.name.substringBeforeLast('.')
            values[MediaStore.MediaColumns.DATA] = file.absolutePath
            values[MediaStore.MediaColumns.SIZE] = file.length()
            values[MediaStore.MediaColumns.DATE_ADDED] = modified / 1000
            values[MediaStore.MediaColumns.DATE_MODIFIED] = modified / 1000
            values[MediaStore.MediaColumns.DATE_TAKEN] = taken ?: modified
            values[MediaStore.MediaColumns.MIME_TYPE] = mime
            values[MediaStore.Files.FileColumns.MEDIA_TYPE] = mediaType
            values[MediaStore.MediaColumns.BUCKET_ID] = parent?.absolutePath?.lowercase(Locale.ROOT)?.hashCode()?.toLong()
            values[MediaStore.MediaColumns.BUCKET_DISPLAY_NAME] = parent?.name
            values[MediaStore.MediaColumns.RELATIVE_PATH] = relative
            values[MediaStore.MediaColumns.VOLUME_NAME] = MediaStore.VOLUME_EXTERNAL_PRIMARY
            values[MediaStore.MediaColumns.WIDTH] = width
            values[MediaStore.MediaColumns.HEIGHT] = height
            values[MediaStore.MediaColumns.DURATION] = duration
            values[MediaStore.MediaColumns.ORIENTATION] = orientation
            values[MediaStore.MediaColumns.IS_PENDING] = if (id in pending) 1 else 0
            values[MediaStore.MediaColumns.IS_TRASHED] = if (id in trashed) 1 else 0
            values[MediaStore.MediaColumns.IS_FAVORITE] = 0
            values[MediaStore.Files.FileColumns.PARENT] = parent?.let { idOf(it) }
        }
    }

    override fun onCreate(): Boolean = true

    override fun getType(uri: Uri): String? =
        idFromUri(uri)?.let { id -> rows().firstOrNull { it.id == id }?.mime }

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor {
        val matched = select(uri, selection, selectionArgs)
            .filter { it.id !in pending && it.id !in trashed }
            .let { sort(it, sortOrder) }
        val columns = projection?.map { it }?.toTypedArray() ?: ALL_COLUMNS
        val cursor = MatrixCursor(columns, matched.size)
        for (row in matched) cursor.addRow(columns.map { row.get(it) })
        context?.let { cursor.setNotificationUri(it.contentResolver, uri) }
        return cursor
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val root = mediaRoot() ?: return null
        val mime = values?.getAsString(MediaStore.MediaColumns.MIME_TYPE) ?: ""
        val video = uri.pathSegments.contains("video") || mime.startsWith("video/")
        val relative = values?.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)
            ?: if (video) "Movies/" else "Pictures/"
        var name = values?.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)
            ?: values?.getAsString(MediaStore.MediaColumns.TITLE) ?: "Image"
        if (!name.contains('.')) name += extensionOf(mime.ifEmpty { if (video) "video/mp4" else "image/jpeg" })
        val dir = File(root, relative).apply { mkdirs() }
        var file = File(dir, name)
        var n = 1
        while (file.exists()) file = File(dir, "${name.substringBeforeLast('.')} ($n).${name.substringAfterLast('.')}").also { n++ }
        if (!file.createNewFile()) return null
        val id = idOf(file)
        if (values?.getAsInteger(MediaStore.MediaColumns.IS_PENDING) == 1) pending.add(id)
        val result = ContentUris.withAppendedId(collectionOf(Row(id, file, root), uri), id)
        notifyChanged(result)
        return result
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        if (values == null) return 0
        var count = 0
        for (row in select(uri, selection, selectionArgs)) {
            var file = row.file
            val name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)
            val relative = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)
            val data = values.getAsString(MediaStore.MediaColumns.DATA)
            val target = when {
                data != null -> File(data)
                name != null || relative != null -> File(
                    if (relative != null) File(row.root ?: file.parentFile!!, relative) else file.parentFile!!,
                    name ?: file.name
                )
                else -> file
            }
            if (target.absolutePath != file.absolutePath) {
                if (target.exists()) continue
                target.parentFile?.mkdirs()
                if (!file.renameTo(target)) continue
                moveId(file, target)
                file = target
            }
            values.getAsInteger(MediaStore.MediaColumns.IS_PENDING)?.let { if (it == 1) pending.add(row.id) else pending.remove(row.id) }
            values.getAsInteger(MediaStore.MediaColumns.IS_TRASHED)?.let { if (it == 1) trashed.add(row.id) else trashed.remove(row.id) }
            count++
            notifyChanged(ContentUris.withAppendedId(collectionOf(row, uri), row.id))
        }
        return count
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        var count = 0
        for (row in select(uri, selection, selectionArgs)) {
            if (row.file.delete()) {
                forget(row.file)
                count++
                notifyChanged(ContentUris.withAppendedId(collectionOf(row, uri), row.id))
            }
        }
        return count
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        val id = idFromUri(uri) ?: throw java.io.FileNotFoundException(uri.toString())
        val row = rows().firstOrNull { it.id == id } ?: throw java.io.FileNotFoundException(uri.toString())
        return ParcelFileDescriptor.open(row.file, ParcelFileDescriptor.parseMode(mode))
    }

    /**
     * MediaStore.createWriteRequest / createTrashRequest / createDeleteRequest / createFavoriteRequest
     * (API 30+) call the provider with these methods and launch the PendingIntent it returns. The system
     * shows a consent screen; here the PendingIntent carries the request, and the host's runner grants it
     * with [MediaStoreStandIn.grant] before delivering RESULT_OK.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        if (!method.startsWith("create_") || !method.endsWith("_request")) return super.call(method, arg, extras)
        val clip = extras?.getParcelable<android.content.ClipData>("clip_data")
        val uris = ArrayList<Uri>()
        if (clip != null) for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri)
        val intent = Intent(MediaStoreStandIn.ACTION_REQUEST)
            .setPackage(context!!.packageName)
            .putExtra(MediaStoreStandIn.EXTRA_METHOD, method)
            .putParcelableArrayListExtra(MediaStoreStandIn.EXTRA_URIS, uris)
        extras?.getParcelable<ContentValues>("content_values")?.let { intent.putExtra(MediaStoreStandIn.EXTRA_VALUES, it) }
        val pendingIntent = PendingIntent.getActivity(
            context, requestCodes++, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
        )
        return Bundle().apply { putParcelable("result", pendingIntent) }
    }

    /** The rows a uri names (a collection, or one item by id), filtered by the selection. */
    fun select(uri: Uri, selection: String?, selectionArgs: Array<out String>?): List<Row> {
        val id = idFromUri(uri)
        val kind = kindOf(uri)
        val where = Selection.parse(selection, selectionArgs)
        return rows().filter { row ->
            (id == null || row.id == id) &&
                (kind == null || row.mediaType == kind) &&
                where.matches { row.get(it) }
        }
    }

    private fun sort(rows: List<Row>, sortOrder: String?): List<Row> {
        if (sortOrder.isNullOrBlank()) return rows
        val keys = sortOrder.split(',').map { it.trim().split(Regex("\\s+")) }
            .filter { it[0].isNotEmpty() }
            .map { it[0] to (it.getOrNull(1)?.equals("DESC", ignoreCase = true) == true) }
        return rows.sortedWith { a, b ->
            for ((column, desc) in keys) {
                val c = Selection.compare(a.get(column), b.get(column))
                if (c != 0) return@sortedWith if (desc) -c else c
            }
            0
        }
    }

    private fun notifyChanged(item: Uri) {
        val resolver = context?.contentResolver ?: return
        resolver.notifyChange(item, null)
        resolver.notifyChange(MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL), null)
    }

    companion object {
        val ALL_COLUMNS = arrayOf(
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.TITLE,
            MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.DATE_TAKEN,
            MediaStore.MediaColumns.MIME_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.MediaColumns.BUCKET_ID, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.RELATIVE_PATH, MediaStore.MediaColumns.VOLUME_NAME,
            MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.DURATION,
            MediaStore.MediaColumns.ORIENTATION, MediaStore.MediaColumns.IS_PENDING,
            MediaStore.MediaColumns.IS_TRASHED, MediaStore.MediaColumns.IS_FAVORITE,
            MediaStore.Files.FileColumns.PARENT
        )

        private val ids = ConcurrentHashMap<String, Long>()
        private val extraFiles: MutableSet<String> = ConcurrentHashMap.newKeySet()
        internal val pending: MutableSet<Long> = ConcurrentHashMap.newKeySet()
        internal val trashed: MutableSet<Long> = ConcurrentHashMap.newKeySet()
        private var requestCodes = 1

        /** The folder the media store serves: the system property `gallery.media`, or none. */
        @JvmStatic
        fun mediaRoot(): File? =
            System.getProperty("gallery.media")?.takeIf { it.isNotBlank() }?.let { File(it).absoluteFile }

        /** Every file the store knows: the files under the media folder and the files scanned elsewhere. */
        @JvmStatic
        fun rows(): List<Row> {
            val root = mediaRoot()
            val files = LinkedHashSet<File>()
            root?.takeIf { it.isDirectory }?.walkTopDown()
                ?.onEnter { !it.name.startsWith(".") && !File(it, ".nomedia").exists() && !isAppFolder(it) }
                ?.filter { it.isFile && !it.name.startsWith(".") }
                ?.forEach { files.add(it.absoluteFile) }
            extraFiles.map { File(it) }.filter { it.isFile }.forEach { files.add(it) }
            return files.map { Row(idOf(it), it, root?.takeIf { r -> it.path.startsWith(r.path + File.separator) }) }
        }

        /** An app's own folder on shared storage (Android/data, Android/obb): the media store leaves it out (API 30+). */
        private fun isAppFolder(dir: File) = dir.parentFile?.name == "Android" && (dir.name == "data" || dir.name == "obb")

        /** A stable id per path: derived from the path, kept across renames made through the store. */
        @JvmStatic
        fun idOf(file: File): Long = ids.getOrPut(file.absolutePath) {
            var id = (file.absolutePath.hashCode().toLong() and 0x7fffffffL) + 1
            while (ids.containsValue(id)) id++
            id
        }

        internal fun moveId(from: File, to: File) {
            val id = ids.remove(from.absolutePath) ?: return
            ids[to.absolutePath] = id
            if (extraFiles.remove(from.absolutePath)) extraFiles.add(to.absolutePath)
        }

        /** A new store: no scanned files outside the media folder, nothing pending or trashed. */
        internal fun reset() {
            extraFiles.clear(); pending.clear(); trashed.clear()
        }

        internal fun forget(file: File) {
            extraFiles.remove(file.absolutePath)
        }

        /** Makes a file outside the media folder known to the store, as the system scanner does. */
        internal fun remember(file: File) {
            val root = mediaRoot()
            if (root == null || !file.absolutePath.startsWith(root.path + File.separator)) extraFiles.add(file.absolutePath)
        }

        internal fun idFromUri(uri: Uri): Long? = uri.lastPathSegment?.toLongOrNull()

        /** MEDIA_TYPE a collection uri holds (images, video, audio) or null for the files table. */
        internal fun kindOf(uri: Uri): Int? = when (uri.pathSegments.getOrNull(1)) {
            "images" -> MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
            "video" -> MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
            "audio" -> MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
            else -> null
        }

        /** The collection uri of a row: the one asked about when it is typed, else by the row's media type. */
        internal fun collectionOf(row: Row, asked: Uri?): Uri {
            val volume = asked?.pathSegments?.getOrNull(0) ?: MediaStore.VOLUME_EXTERNAL
            return when (row.mediaType) {
                MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE -> MediaStore.Images.Media.getContentUri(volume)
                MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO -> MediaStore.Video.Media.getContentUri(volume)
                MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO -> MediaStore.Audio.Media.getContentUri(volume)
                else -> MediaStore.Files.getContentUri(volume)
            }
        }

        internal fun relativePathOf(file: File, root: File?): String? {
            val parent = file.parentFile ?: return null
            if (root == null) return parent.name + "/"
            val rel = parent.absolutePath.removePrefix(root.path).trimStart('/')
            return if (rel.isEmpty()) "" else "$rel/"
        }

        private val MIME = mapOf(
            "jpg" to "image/jpeg", "jpeg" to "image/jpeg", "png" to "image/png", "gif" to "image/gif",
            "webp" to "image/webp", "bmp" to "image/bmp", "heic" to "image/heic", "heif" to "image/heif",
            "dng" to "image/x-adobe-dng", "mp4" to "video/mp4", "m4v" to "video/mp4", "3gp" to "video/3gpp",
            "webm" to "video/webm", "mkv" to "video/x-matroska", "mov" to "video/quicktime",
            "avi" to "video/avi", "ts" to "video/mp2ts", "mp3" to "audio/mpeg", "m4a" to "audio/mp4",
            "ogg" to "audio/ogg", "wav" to "audio/x-wav"
        )

        @JvmStatic
        fun mimeOf(name: String): String =
            MIME[name.substringAfterLast('.', "").lowercase(Locale.ROOT)] ?: "application/octet-stream"

        internal fun extensionOf(mime: String): String =
            MIME.entries.firstOrNull { it.value == mime }?.let { "." + it.key } ?: ""
    }

    /** Duration and frame size of an MP4/3GP/MOV file, read from its moov/mvhd and trak/tkhd boxes. */
    class Mp4Info(file: File) {
        var durationMs: Long? = null
        var width: Long? = null
        var height: Long? = null

        init {
            RandomAccessFile(file, "r").use { walk(it, 0, it.length()) }
        }

        private fun walk(f: RandomAccessFile, start: Long, end: Long) {
            var pos = start
            while (pos + 8 <= end) {
                f.seek(pos)
                var size = f.readInt().toLong() and 0xffffffffL
                val type = ByteArray(4).also { f.readFully(it) }.toString(Charsets.US_ASCII)
                var header = 8L
                if (size == 1L) { size = f.readLong(); header = 16 }
                if (size == 0L) size = end - pos
                if (size < header) return
                when (type) {
                    "moov", "trak" -> walk(f, pos + header, pos + size)
                    "mvhd" -> {
                        val version = f.readUnsignedByte(); f.skipBytes(3)
                        val timescale: Long
                        val duration: Long
                        if (version == 1) { f.skipBytes(16); timescale = f.readInt().toLong(); duration = f.readLong() }
                        else { f.skipBytes(8); timescale = f.readInt().toLong() and 0xffffffffL; duration = f.readInt().toLong() and 0xffffffffL }
                        if (timescale > 0) durationMs = duration * 1000 / timescale
                    }
                    "tkhd" -> {
                        val version = f.readUnsignedByte(); f.skipBytes(3)
                        f.skipBytes(if (version == 1) 32 else 20)
                        f.skipBytes(8 + 2 + 2 + 2 + 2 + 36)
                        val w = (f.readInt().toLong() and 0xffffffffL) shr 16
                        val h = (f.readInt().toLong() and 0xffffffffL) shr 16
                        if (w > 0 && h > 0 && width == null) { width = w; height = h }
                    }
                }
                pos += size
            }
        }
    }
}
