package com.syneza.newgalleryapp

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.startup.InitializationProvider
import app.listeners.AppState
import app.listeners.lastClickTime
import app.sorting.FileComparator
import media.MediaStoreStandIn
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/**
 * The host's part for the tests, as Android does it: the media store (the stand-in over a folder of real files),
 * androidx.startup's provider, the user's permission grant, and the launcher start from the manifest.
 */
object AppHost {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** A folder `.../storage/emulated/0` (as a device's shared storage) with [pictures] JPEG pictures in an album "Camera". */
    fun mediaFolder(pictures: Int = 2): File {
        val root = File(Files.createTempDirectory("gallery").toFile(), "storage/emulated/0")
        val album = File(root, "DCIM/Camera").apply { mkdirs() }
        repeat(pictures) { i ->
            val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
            Canvas(bitmap).drawColor(if (i % 2 == 0) Color.RED else Color.BLUE)
            File(album, "picture_$i.jpg").outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        return root
    }

    /**
     * Registers the host's providers; call before the launcher starts. [folder] is the device's shared storage
     * (Environment's external storage, served by the media store; the app's own files under its Android/data).
     */
    fun install(folder: File? = null) {
        if (folder == null) System.clearProperty("gallery.media")
        else folder.toPath().let { ShadowEnvironment.setExternalStorageDirectory(it); ShadowEnvironment.setExternalStoragePublicDirectory(it) }
        ShadowContentResolver.registerProviderInternal("media", MediaStoreStandIn.install(app, folder?.path))
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /** The user taps Allow on the system's media permission dialog. */
    fun grantMedia() = shadowOf(app).grantPermissions(
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS
    )

    /** The user taps "Select photos" on the system's media permission dialog (Android 14 and later). */
    fun grantSelectedMedia() = shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)

    /** Starts the activity the manifest marks MAIN/LAUNCHER and lets the splash run. */
    fun launch(): ActivityController<out Activity> {
        val intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(
            Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent
        ).setup()
        idle(5)
        return controller
    }

    /** Lets [seconds] of the main looper's time pass; the app's background work gets real time meanwhile. */
    fun idle(seconds: Long = 1) = repeat(seconds.toInt() * 4) {
        Thread.sleep(100)
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS)
    }

    /** Idles a second at a time, at most [seconds], until [done]: for a result that the app's IO work posts late. */
    fun idleUntil(seconds: Int = 10, done: () -> Boolean) {
        for (i in 1..seconds) if (done()) return else idle(1)
    }

    /** The texts of the views shown under [view]. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    /**
     * What a new process would start from: Koin's context and the click clock are process-wide, while each test
     * gets a new Application and a new looper clock.
     */
    fun reset() {
        stopKoin()
        lastClickTime = 0L
        AppState.rateUsAllowed = false
        FileComparator.order = null
        // FileProvider keeps each authority's roots (the storage folders) process-wide; each test has new folders.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }
}

/**
 * An MP4 of [seconds] as the media store and ExoPlayer read it: ftyp, moov (mvhd; a trak with tkhd 64 x 48
 * and one empty tx3g text sample lasting the whole time), mdat.
 */
fun video(file: File, seconds: Int) {
    fun bytes(write: java.io.DataOutputStream.() -> Unit) = java.io.ByteArrayOutputStream().also { java.io.DataOutputStream(it).write() }.toByteArray()
    fun ints(vararg v: Int) = bytes { v.forEach { writeInt(it) } }
    fun box(type: String, vararg body: ByteArray) = bytes {
        writeInt(8 + body.sumOf { it.size }); writeBytes(type); body.forEach { write(it) }
    }
    val ms = seconds * 1000
    val matrix = intArrayOf(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)
    val ftyp = box("ftyp", "isom".toByteArray(), ints(0x200), "isommp41".toByteArray())
    fun moov(sampleAt: Int) = box("moov",
        box("mvhd", ints(0, 0, 0, 1000, ms, 0x10000, 0x01000000, 0, 0, *matrix, 0, 0, 0, 0, 0, 0, 2)),
        box("trak",
            box("tkhd", ints(3, 0, 0, 1, 0, ms, 0, 0, 0, 0, *matrix, 64 shl 16, 48 shl 16)),
            box("mdia",
                box("mdhd", ints(0, 0, 0, 1000, ms, 0x55c40000)),
                box("hdlr", ints(0, 0), "text".toByteArray(), ints(0, 0, 0), byteArrayOf(0)),
                box("minf", box("stbl",
                    box("stsd", ints(0, 1), box("tx3g", ints(0, 1))),
                    box("stts", ints(0, 1, 1, ms)),
                    box("stsc", ints(0, 1, 1, 1, 1)),
                    box("stsz", ints(0, 0, 1, 2)),
                    box("stco", ints(0, 1, sampleAt)))))))
    val sampleAt = ftyp.size + moov(0).size + 8
    file.writeBytes(ftyp + moov(sampleAt) + box("mdat", byteArrayOf(0, 0)))
}
