package com.syneza.newgalleryapp

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): does what Android does to start the app. Robolectric creates the Application that the
 * manifest names; this registers the host's media store over the folder `-Dgallery.media` names, starts the activity
 * that the manifest marks MAIN/LAUNCHER, lets the main looper run through the splash, saves a PNG of the screen to
 * target/start-screen.png and prints the texts of the views shown.
 * Not a test of its own: run it with `mvn -q test -Dtest=AppStart [-Dgallery.media=FOLDER]`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [MediaScannerShadow::class])
class AppStart {
    @Test
    fun start() {
        AppHost.install(System.getProperty("gallery.media")?.takeIf { it.isNotBlank() }?.let(::File))
        val activity = AppHost.launch().get()
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen of ${activity.javaClass.name} saved to target/start-screen.png; texts shown:")
        AppHost.texts(decor).forEach { println("  $it") }
    }
}
