package app.lambda

import adloader.BannerLoader
import adloader.InterstitialLoader
import adloader.NativeLoader
import adloader.RewardedLoader
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.View
/* LIB-OUT: library-internal names with no public class
import androidx.lifecycle.W_2
import androidx.lifecycle.k0_2
import appupdate.CommonUtils
LIB-OUT */
import com.github.vkay94.dtpv.youtube.YouTubeOverlay
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.ui.AppLockerActivity
import com.syneza.newgalleryapp.ui.VaultLockerActivity
import com.syneza.newgalleryapp.ui.bottomsheetfragments.ExitDialogFragment
import com.syneza.newgalleryapp.ui.bottomsheetfragments.InfoFragment
import com.syneza.newgalleryapp.ui.bottomsheetfragments.InfoFragmentVideoLandscape
import com.syneza.newgalleryapp.ui.bottomsheetfragments.ManagePermissionFragment
import com.syneza.newgalleryapp.ui.bottomsheetfragments.VideoInfoFragment
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker
import okhttp3.Connection
/* LIB-OUT: library-internal names with no public class
import database.BaseDatabase
import decode.DecodePaints
import decode.DecodedImage
import decode.DrawableResourceMetadata
import decode.ErrorTrackingSource
import decode.ExifInfo
import decode.ExifInputStream
import decode.ImageSource
import decode.MimeTypes
import descriptors.SerialHelper
import enums.Ordinals
LIB-OUT */
import analytics.Analytics
/* LIB-OUT: library-internal names with no public class
import exif.ExifReader
import extensions.Extensions
import holder.ObjectHolder
LIB-OUT */
import language.FragmentArgs
import app.http.CodeNames
/* LIB-OUT: library-internal names with no public class
import player.ViewHolderHelper
import provider.ProvidedInstance
LIB-OUT */
import kotlinx.serialization.PolymorphicSerializer
/* LIB-OUT: library-internal names with no public class
import size.TargetSize
import sizeutils.SizeUtils
import sqlite.FilePaths
import sqlite.ImageTransformSQLiteHelper
import sqlite.OpenHelperFactory
LIB-OUT */
import app.listeners.AppState
/* LIB-OUT: library-internal names with no public class
import statement.SqlHelper
import streams.FileSystems
import streams.PeekingSource
import streams.ZipArchiveFileSystem
LIB-OUT */
import app.filemove.AnalyticsEvent
import kotlinx.coroutines.runBlocking
import okio.FileSystem
import okio.openZip
import okio.Path.Companion.toOkioPath
import okio.Path.Companion.toPath
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import coil.decode.BitmapFactoryDecoder
/* LIB-OUT: library-internal names with no public class
import zip.EocdRecord
import zipfs.ArchiveEntry
import zipfs.ClasspathFileSystem
import zipfs.EntryFilter
import zipfs.ZipArchives
LIB-OUT */
import java.io.File
import java.io.IOException
import java.net.URI
import java.security.cert.X509Certificate
import java.util.Collections
import kotlin.math.roundToInt
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import app.filemove.AppUtils

/**
 * A single zero-argument function whose behaviour is chosen by kind. Each kind expects one target
 * type, and a mismatched target fails with ClassCastException when invoked.
 */
class MultiLambda(
    val target: Any?,
    val kind: Int,
) : () -> Any? {

    /**
     * Kinds 5 to 13 return Unit from runAction. Any kind not listed returns the target cast to
     * ProvidedInstance.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
/* LIB-OUT: DataStore's SingleProcessDataStore internals (no public API; DataStoreFactory guards this itself)
            val file = (target as DataStoreHolder).path()
            val path = file.absolutePath
            // The check and the registration happen together under the lock. Two stores opening
            // the same path at once can never both pass.
            synchronized(DataStoreHolder.lock) {
                // The set is keyed by absolute path. Two File objects naming the same location in
                // the same way count as duplicates.
                if (!DataStoreHolder.active.add(path)) {
                    error(
                        "There are multiple DataStores active for the same file: $file. You should " +
                            "either maintain your DataStore as a singleton or confirm that there is " +
                            "no two DataStore's active on the same file (by confirming that the scope " +
                            "is cancelled).",
                    )
                }
            }
            file
LIB-OUT */
        }

        1 -> Unit /* LIB-OUT: unknown androidx.lifecycle internal
        1 -> W_2.q(target as k0_2)
LIB-OUT */

        2 -> (target as SharedSQLiteStatement).acquire()
/* LIB-OUT: Room's SharedSQLiteStatement.createNewStatement; acquire() is its public entry
        2 -> with(target as SqlHelper) {
            val query = sql()
            val database = db as BaseDatabase
            // Compiling against the writable database is refused on the main thread and inside a
            // suspending transaction.
            database.assertNotMainThread()
            database.assertNotSuspendingTransaction()
            database.openHelper().writableDatabase.compileStatement(query)
        }
LIB-OUT */

        3 -> FrameworkSQLiteOpenHelperFactory().create(target as SupportSQLiteOpenHelper.Configuration)
/* LIB-OUT: androidx.sqlite FrameworkSQLiteOpenHelper's lazy helper; the public factory builds it
        3 -> with(target as OpenHelperFactory) {
            // The database goes under noBackupFilesDir only when a name is given and noBackup is
            // set. A null name is passed through unchanged.
            val helper = if (name != null && noBackup) {
                ImageTransformSQLiteHelper(context, File(context.noBackupFilesDir, name).absolutePath, ObjectHolder(null, 19), errorHandler)
            } else {
                ImageTransformSQLiteHelper(context, name, ObjectHolder(null, 19), errorHandler)
            }
            helper.apply { setWriteAheadLoggingEnabled(wal) }
        }
LIB-OUT */

        4 -> runBlocking { (target as BitmapFactoryDecoder).decode() }
/* LIB-OUT: Coil's BitmapFactoryDecoder.decode body; the public decoder runs it
        4 -> {
            val decoder = target as ImageSource
            val options = BitmapFactory.Options()
            val imageSource = decoder.source
            val exceptionSource = ErrorTrackingSource(imageSource.open())
            val safeSource = Extensions.buffer(exceptionSource)
            // First decode with inJustDecodeBounds=true to check dimensions.
            options.inJustDecodeBounds = true
            // The bounds pass reads through a peeking copy, so safeSource stays unread for the
            // full decode below.
            BitmapFactory.decodeStream(Extensions.buffer(PeekingSource(safeSource)).inputStream(), null, options)
            // BitmapFactory does not surface read errors, so any failure recorded by the tracking
            // source is rethrown here.
            exceptionSource.exception?.let { throw it }
            options.inJustDecodeBounds = false
            val outMimeType = options.outMimeType
            val policy = Ordinals.ordinal(decoder.exifPolicy)
            val exifInfo = when (policy) {
                0 -> ExifInfo.NONE
                // Policy 1 reads EXIF only for mime types in exifTypes, and a null mime type
                // counts as none. Policy 2 always reads it.
                1, 2 -> if (policy == 1 && (outMimeType == null || !MimeTypes.exifTypes.contains(outMimeType))) {
                    ExifInfo.NONE
                } else {
                    // Read the orientation from a peeked copy so the main source stays unread.
                    val exifReader = ExifReader(ExifInputStream(Extensions.buffer(PeekingSource(safeSource)).inputStream()))
                    val orientation = exifReader.orientation()
                    // These are the EXIF orientations that mirror the image. For example, 7 is
                    // mirrored and rotated 90, and 4 is mirrored and rotated 180.
                    val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    val rotationDegrees = when (exifReader.orientation()) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    ExifInfo(isFlipped, rotationDegrees)
                }
                else -> throw NoWhenBranchMatchedException()
            }
            exceptionSource.exception?.let { throw it }
            options.inMutable = false
            val sdkInt = Build.VERSION.SDK_INT
            val decodeOptions = decoder.options
            if (sdkInt >= 26) {
                val colorSpace = decodeOptions.colorSpace
                if (colorSpace != null) {
                    options.inPreferredColorSpace = colorSpace
                }
            }
            options.inPremultiplied = decodeOptions.premultiplied
            var config = decodeOptions.config
            val rotationDegrees = exifInfo.rotationDegrees
            val isFlipped = exifInfo.isFlipped
            // A flipped or rotated image is redrawn later onto a new bitmap. The config is forced
            // to ARGB_8888 when it is null or when W_2.v accepts it.
            if ((isFlipped || rotationDegrees > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                config = Bitmap.Config.ARGB_8888
            }
            // RGB_565 is chosen only for JPEG, which carries no alpha, and only when it is allowed
            // and ARGB_8888 was the choice.
            if (decodeOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 &&
                options.outMimeType == "image/jpeg"
            ) {
                config = Bitmap.Config.RGB_565
            }
            // outConfig comes from the bounds pass. A wide-gamut F16 source keeps F16 unless
            // HARDWARE was requested.
            options.inPreferredConfig = if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 &&
                config != Bitmap.Config.HARDWARE
            ) {
                Bitmap.Config.RGBA_F16
            } else {
                config
            }
            val metadata = imageSource.metadata()
            val context = decodeOptions.context
            val size = decodeOptions.size
            // A drawable resource at original size is scaled by density alone, from the resource
            // density to the display density.
            if (metadata is DrawableResourceMetadata && size == TargetSize.ORIGINAL) {
                options.inSampleSize = 1
                options.inScaled = true
                options.inDensity = metadata.density
                options.inTargetDensity = context.resources.displayMetrics.densityDpi
            } else {
                val outWidth = options.outWidth
                if (outWidth > 0) {
                    val outHeight = options.outHeight
                    if (outHeight > 0) {
                        val rotation = exifInfo.rotationDegrees
                        // Bounds are measured before rotation, but the target applies to the
                        // rotated output. For 90 and 270 degrees the axes are swapped.
                        val srcWidth = if (rotation != 90 && rotation != 270) outWidth else outHeight
                        val srcHeight = if (rotation != 90 && rotation != 270) outHeight else outWidth
                        val original = TargetSize.ORIGINAL
                        val scaleMode = decodeOptions.scale
                        val dstWidth = if (size == original) srcWidth else SizeUtils.toPixels(size.width, scaleMode)
                        val dstHeight = if (size == original) srcHeight else SizeUtils.toPixels(size.height, scaleMode)
                        // Sample sizes are powers of two. For 4000x3000 into 1000x1000, the ratios
                        // are 4 and 3, so the sizes are 4 and 2. Mode 0 takes 2 and mode 1 takes
                        // 4.
                        val widthSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
                        val heightSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
                        var sampleSize = when (Ordinals.ordinal(scaleMode)) {
                            0 -> minOf(widthSampleSize, heightSampleSize)
                            1 -> maxOf(widthSampleSize, heightSampleSize)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // A target larger than the source gives a ratio of 0, and highestOneBit(0)
                        // is 0. The clamp keeps this at 1.
                        if (sampleSize < 1) {
                            sampleSize = 1
                        }
                        options.inSampleSize = sampleSize
                        val inSampleSize = sampleSize.toDouble()
                        // This is the scale still needed after sampling. In mode 0 with sample 2
                        // it is max(1000/2000, 1000/1500), about 0.667. In mode 1 with sample 4 it
                        // is min(1.0, 1.333), which is 1.0, so no scaling is applied.
                        val widthScale = dstWidth / (srcWidth / inSampleSize)
                        val heightScale = dstHeight / (srcHeight / inSampleSize)
                        var scale = when (Ordinals.ordinal(scaleMode)) {
                            0 -> maxOf(widthScale, heightScale)
                            1 -> minOf(widthScale, heightScale)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // With limitScale the image is never enlarged beyond its sampled size.
                        if (decodeOptions.limitScale && scale > 1.0) {
                            scale = 1.0
                        }
                        options.inScaled = scale != 1.0
                        // Express the remaining scale through inDensity / inTargetDensity.
                        if (options.inScaled) {
                            if (scale > 1.0) {
                                options.inDensity = (Int.MAX_VALUE / scale).roundToInt()
                                options.inTargetDensity = Int.MAX_VALUE
                            } else {
                                options.inDensity = Int.MAX_VALUE
                                options.inTargetDensity = (Int.MAX_VALUE * scale).roundToInt()
                            }
                        }
                    } else {
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                } else {
                    options.inSampleSize = 1
                    options.inScaled = false
                }
            }
            // This is the only pass that consumes the main source, and use closes it whether or
            // not the decode succeeds.
            val decoded = safeSource.use { BitmapFactory.decodeStream(it.inputStream(), null, options) }
            exceptionSource.exception?.let { throw it }
            var result = decoded ?: error(
                "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data " +
                    "read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.",
            )
            // Matching the display density keeps the BitmapDrawable below from rescaling the
            // bitmap again.
            result.density = context.resources.displayMetrics.densityDpi
            if (isFlipped || rotationDegrees > 0) {
                val matrix = Matrix()
                val centerX = result.width / 2.0f
                val centerY = result.height / 2.0f
                // Flip comes first, then rotation, both about the centre. The result is then
                // shifted back so its bounds start at the origin.
                if (isFlipped) {
                    matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                }
                if (rotationDegrees > 0) {
                    matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                }
                val rect = RectF(0.0f, 0.0f, result.width.toFloat(), result.height.toFloat())
                // Take 100x50 rotated 90 degrees about (50,25). It maps to left 25, top -25, right
                // 75, bottom 75, so the translation is (-25, 25) into a 50x100 bitmap.
                matrix.mapRect(rect)
                if (rect.left != 0.0f || rect.top != 0.0f) {
                    matrix.postTranslate(-rect.left, -rect.top)
                }
                val rotation = exifInfo.rotationDegrees
                val outputBitmap = if (rotation == 90 || rotation == 270) {
                    Bitmap.createBitmap(result.height, result.width, result.config ?: Bitmap.Config.ARGB_8888)
                } else {
                    Bitmap.createBitmap(result.width, result.height, result.config ?: Bitmap.Config.ARGB_8888)
                }
                Canvas(outputBitmap).drawBitmap(result, matrix, DecodePaints.paint)
                // The unrotated bitmap is no longer referenced once it has been drawn, so it is
                // recycled immediately.
                result.recycle()
                result = outputBitmap
            }
            val drawable = BitmapDrawable(context.resources, result)
            DecodedImage(
                drawable = drawable,
                isSampled = options.inSampleSize > 1 || options.inScaled,
            )
        }
LIB-OUT */

        5 -> runAction()
        6 -> runAction()
        7 -> runAction()
        8 -> runAction()
        9 -> runAction()
        10 -> runAction()
        11 -> runAction()
        12 -> runAction()
        13 -> runAction()

        14 -> createAdAnalyticsTracker()
        15 -> createAdAnalyticsTracker()
        16 -> createAdAnalyticsTracker()
        17 -> createAdAnalyticsTracker()

        18 -> (target as Array<*>).iterator()

        19 -> {
            /* LIB-OUT: the library's own code, inlined here; the call below does its work
            val serializer = target as KotlinSerialHelper
            // This builds a polymorphic descriptor of open kind with no type parameters. Its
            // elements come from MultiLambdaWithArg kind 20 on the same serializer.
            val descriptor = com.bumptech.glide.d_2.K(
                "kotlinx.serialization.Polymorphic",
                OpenKind,
                arrayOf<Descriptor>(),
                MultiLambdaWithArg(serializer, 20),
            )
            val baseClass = serializer.baseClass
            ContextDescriptor(descriptor, baseClass)
            LIB-OUT */
            (target as PolymorphicSerializer<*>).descriptor
        }

        20 -> {
/* LIB-OUT: kotlinx.serialization internals (no public API)
            val f = target as SerialHelper
            Extensions.build(f, f.kind)
LIB-OUT */
        }

        21 -> loadClasspathJars()

        22 -> loadClasspathJars()

        else -> target /* LIB-OUT: Koin internal type
        else -> target as ProvidedInstance
LIB-OUT */
    }

    /**
     * Kinds 14, 15 and 16 map to banner, interstitial and native owners. Any other kind is treated
     * as a rewarded owner.
     */
    fun createAdAnalyticsTracker(): AdAnalyticsTracker =
        when (kind) {
            14 -> {
                val owner = (target as BannerLoader)
                AdAnalyticsTracker(owner.mAdConfigManager.name)
            }

            15 -> {
                val owner = (target as InterstitialLoader)
                AdAnalyticsTracker(owner.adConfigManager.name)
            }

            16 -> {
                val owner = (target as NativeLoader)
                AdAnalyticsTracker(owner.mAdConfigManager.name)
            }

            else -> {
                val owner = (target as RewardedLoader)
                AdAnalyticsTracker(owner.adConfigManager.name)
            }
        }

    /**
     * Kind 21 returns the peer certificates and throws NullPointerException when handshake is
     * null. Other kinds scan the class loader.
     */
    fun loadClasspathJars(): List<Any> =
        if (kind == 21) {
            (target as Connection).handshake()!!.peerCertificates.map { it as X509Certificate }
        } else {
            val cl = target as ClassLoader
            // Resources named "" are the classpath roots. Only plain file directories are kept,
            // and jar roots are found through their manifests instead.
            val jarFoldersResults = Collections.list(cl.getResources("")).filter {
                it.protocol == "file"
            }.map { FileSystem.SYSTEM to File(it.toURI()).toOkioPath() }
/* LIB-OUT: okio ResourceFileSystem internals; okio's public Path/openZip do the same
            }.map { FileSystems.system to FilePaths.fromFile(File(it.toURI())) }
LIB-OUT */
            val jarFilesResults = Collections.list(cl.getResources("META-INF/MANIFEST.MF")).mapNotNull { url ->
                val link = url.toString()
                // For example, "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" becomes "file:/a/b.jar".
                // Links without "!" or not under jar:file: are dropped.
                val fileLink = if (link.startsWith("jar:file:")) {
                    val end = link.indexOf("!")
                    if (end != -1) link.substring(4, end) else ""
                } else {
                    ""
                }
                if (fileLink.isEmpty()) null else fileLink
            }.map { fileLink ->
                FileSystem.SYSTEM.openZip(File(URI.create(fileLink)).toOkioPath()) to "/".toPath()
/* LIB-OUT: okio ResourceFileSystem internals; okio's public openZip reads the same zip
                val zipPath = FilePaths.fromFile(File(URI.create(fileLink)))
                val fileSystem = FileSystems.system
                val predicate = EntryFilter
                val zipFileSystem = fileSystem.openReadOnly(zipPath).use { fileHandle ->
                    // Scan backwards for the end of central directory record; a comment may follow it.
                    var scanOffset = fileHandle.size() - 22
                    if (scanOffset < 0L) {
                        throw IOException("not a zip: size=${fileHandle.size()}")
                    }
                    // The trailing comment holds at most 65535 bytes, so the record cannot start
                    // further back than this.
                    val stopOffset = maxOf(scanOffset - 65536L, 0L)
                    var eocdRecord: EocdRecord? = null
                    do {
                        val source = Extensions.buffer(fileHandle.source(scanOffset))
                        try {
                            // This is the end of central directory signature, read little-endian.
                            if (source.readIntLe() == 101010256) {
                                val diskNumber = source.readShortLe().toInt() and 0xffff
                                val diskWithCentralDir = source.readShortLe().toInt() and 0xffff
                                val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                val totalEntryCount = source.readShortLe().toInt() and 0xffff
                                // Only single-disk archives are accepted. The entry count on this
                                // disk must equal the total entry count.
                                if (entryCount != totalEntryCount.toLong() || diskNumber != 0 || diskWithCentralDir != 0) {
                                    throw IOException("unsupported zip: spanned")
                                }
                                // This skips the central directory size, which is not needed.
                                source.skip(4L)
                                val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                val commentByteCount = source.readShortLe().toInt() and 0xffff
                                eocdRecord = EocdRecord(entryCount, centralDirectoryOffset, commentByteCount)
                                source.readUtf8(commentByteCount.toLong())
                            }
                        } finally {
                            source.close()
                        }
                        // scanOffset is only decremented on a miss. After the loop it points at
                        // the start of the record, and the zip64 lookup depends on that.
                        if (eocdRecord == null) {
                            scanOffset--
                        }
                    } while (eocdRecord == null && scanOffset >= stopOffset)
                    var record = eocdRecord
                        ?: throw IOException("not a zip: end of central directory signature not found")

                    // A zip64 locator, if present, sits right before the end of central directory record.
                    val zip64LocatorOffset = scanOffset - 20
                    if (zip64LocatorOffset > 0L) {
                        Extensions.buffer(fileHandle.source(zip64LocatorOffset)).use { zip64LocatorSource ->
                            if (zip64LocatorSource.readIntLe() == 117853008) {
                                val diskWithCentralDir = zip64LocatorSource.readIntLe()
                                val zip64EocdRecordOffset = zip64LocatorSource.readLongLe()
                                val numDisks = zip64LocatorSource.readIntLe()
                                if (numDisks != 1 || diskWithCentralDir != 0) {
                                    throw IOException("unsupported zip: spanned")
                                }
                                Extensions.buffer(fileHandle.source(zip64EocdRecordOffset)).use { zip64EocdSource ->
                                    val signature = zip64EocdSource.readIntLe()
                                    if (signature != 101075792) {
                                        throw IOException(
                                            "bad zip: expected " + ZipArchives.hex(101075792) +
                                                " but was " + ZipArchives.hex(signature),
                                        )
                                    }
                                    // This skips the record size field (8 bytes) and the two
                                    // version fields (2 bytes each).
                                    zip64EocdSource.skip(12L)
                                    val diskNumber = zip64EocdSource.readIntLe()
                                    val diskWithCentralDirStart = zip64EocdSource.readIntLe()
                                    val entryCount = zip64EocdSource.readLongLe()
                                    if (entryCount != zip64EocdSource.readLongLe() || diskNumber != 0 ||
                                        diskWithCentralDirStart != 0
                                    ) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    // This skips the central directory size.
                                    zip64EocdSource.skip(8L)
                                    val centralDirectoryOffset = zip64EocdSource.readLongLe()
                                    // The 64-bit count and offset replace the regular ones, and
                                    // the comment length is kept.
                                    record = EocdRecord(entryCount, centralDirectoryOffset, record.commentByteCount)
                                }
                            }
                        }
                    }

                    val entries = ArrayList<ArchiveEntry>()
                    Extensions.buffer(fileHandle.source(record.centralDirectoryOffset)).use { source ->
                        for (index in 0L until record.entryCount) {
                            val entry = ZipArchives.readEntry(source)
                            // Every local header must come before the central directory, otherwise
                            // the archive is rejected.
                            if (entry.offset >= record.centralDirectoryOffset) {
                                throw IOException("bad zip: local file header offset >= central directory offset")
                            }
                            // Entries are filtered by EntryFilter before indexing, and entries it
                            // rejects are left out of the file system.
                            if (predicate(entry)) {
                                entries.add(entry)
                            }
                        }
                    }
                    ZipArchiveFileSystem(zipPath, fileSystem, ZipArchives.buildIndex(entries))
                }
                zipFileSystem to ClasspathFileSystem.root
LIB-OUT */
            }
            // Jar file systems come before directory roots in the result.
            jarFilesResults + jarFoldersResults
        }

    fun runAction() {
        when (kind) {
            5 -> {
/* LIB-OUT: dtpv YouTubeOverlay internals; the stand-in view ends its own animation
                val youTubeOverlay = target as YouTubeOverlay
                // The overlay is reset whether or not a listener is set, and any listener is
                // assumed to be a ViewHolderHelper.
                val listener = youTubeOverlay.A
                if (listener != null) {
                    val videoPlayer = listener as ViewHolderHelper
                    when (videoPlayer.kind) {
                        0 -> videoPlayer.activity.binding.youTubeOverlay.visibility = View.GONE
                        else -> videoPlayer.activity.binding.youTubeOverlay.visibility = View.GONE
                    }
                }
                youTubeOverlay.v.visibility = View.INVISIBLE
                youTubeOverlay.v.setSeconds(0)
                youTubeOverlay.v.t()
LIB-OUT */
            }

            6 -> with(target as AppLockerActivity) {
                // Any stored value other than "PIN", including none, switches the type to "PIN".
                if (AppUtils.getString(this, "key_app_locker_type") == "PIN") {
                    AppUtils.putString(this, "PATTERN", "key_app_locker_type")
                    AppUtils.putString(this, "", "key_app_lock_pin")
                    AppUtils.showFragment(
                        this,
                        FragmentArgs.appLockerPinArgs(false, false, false, false, false),
                        R.id.app_pattern_locker,
                    )
                    binding.labelText.text = resources.getString(2131886705)
                } else {
                    AppUtils.putString(this, "PIN", "key_app_locker_type")
                    AppUtils.putString(this, "", "key_app_lock_pattern")
                    binding.labelText.text = resources.getString(2131886706)
                    AppUtils.showFragment(
                        this,
                        FragmentArgs.appLockerPatternArgs(false, false, false, false),
                        R.id.app_pattern_locker,
                    )
                }
            }
            7 -> with(target as VaultLockerActivity) {
                // Any stored value other than "VAULT_PIN", including none, switches the type to
                // "VAULT_PIN".
                if (AppUtils.getString(this, "key_vault_locker_type") == "VAULT_PIN") {
                    AppUtils.putString(this, "VAULT_PATTERN", "key_vault_locker_type")
                    AppUtils.putString(this, "", "key_vault_lock_pattern")
                    AppUtils.showFragment(
                        this,
                        FragmentArgs.pinArgs(false, false, false, false, false),
                        R.id.vault_pattern_locker,
                    )
                    binding.textView.text = resources.getString(2131886705)
                    binding.imageView.setImageResource(2131231259)
                } else {
                    binding.textView.text = resources.getString(2131886706)
                    binding.imageView.setImageResource(2131231257)
                    AppUtils.putString(this, "VAULT_PIN", "key_vault_locker_type")
                    AppUtils.putString(this, "", "key_vault_lock_pin")
                    AppUtils.showFragment(
                        this,
                        FragmentArgs.patternFragmentArgs(false, false, false, false),
                        R.id.vault_pattern_locker,
                    )
                }
            }
            8 -> (target as ExitDialogFragment).apply {
                // The event is logged only while the fragment has a context, but the activity is
                // finished either way.
                context?.let { Analytics.logEvent(it, AnalyticsEvent.TAP_EXIT_PRESS) }
                requireActivity().finish()
                AppState.counter = 0
            }

            9 -> (target as InfoFragment).apply {
                AppUtils.removeFragment(requireActivity(), this)
                CodeNames.postBottomSheet(
                    false,
                    "",
                    viewModel.sheetLive,
                )
            }

            10 -> (target as InfoFragmentVideoLandscape).apply {
                AppUtils.removeFragment(requireActivity(), this)
                binding.clInfoMain.visibility = View.GONE
            }

            11 -> (target as ManagePermissionFragment).apply {
                // The permission state is set to false before the user is sent to this app's
                // settings page.
                context?.let { AppUtils.putBoolean(it, "show_notification_permission", false) }
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", this.context?.packageName, null),
                )
                this.context?.startActivity(intent)
                dismiss()
            }
            12 -> (target as VideoInfoFragment).apply {
                AppUtils.removeFragment(requireActivity(), this)
                binding.clInfoMain.visibility = View.GONE
            }
            else -> {
                val context = (target as View).context
                /* LIB-OUT: the library's own code, inlined here; the call below does its work
                val appUpdateManager = UpdateManagers.create(context)
                val packageName = appUpdateManager.context.packageName
                val updateService = appUpdateManager.service
                val connection = updateService.connection
                // With no service connection, the error is logged under PlayCore at ERROR level
                // only, and a task failed with code -9 is produced.
                if (connection == null) {
                    val args = arrayOf<Any?>(-9)
                    val logger = UpdateService.logger
                    if (Log.isLoggable("PlayCore", Log.ERROR)) {
                        Log.e("PlayCore", PlayLogger.format(logger.tag, "onError(%d)", args))
                    }
                    Tasks.forException<Void>(InstallFailure(-9))
                } else {
                    val args = arrayOf<Any?>(packageName)
                    UpdateService.logger.info("completeUpdate(%s)", args)
                    val source = TaskCompletionSource<Void>()
                    val completeTask = UpdateTask(updateService, source, source, packageName, 1)
                    val postedTask = UpdateTask(connection, source, source, completeTask, 2)
                    // completeUpdate runs on the connection's handler. The task completes through
                    // source.
                    connection.handler().post(postedTask)
                    source.task
                }
                LIB-OUT */
                AppUpdateManagerFactory.create(context).completeUpdate()
            }
        }
    }
}
