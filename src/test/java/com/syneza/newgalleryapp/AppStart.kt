package com.syneza.newgalleryapp

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import androidx.startup.InitializationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowContentResolver
import media.MediaStoreStandIn
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start command (README): does what Android does to start the app. Robolectric creates the Application that the
 * manifest names; this starts the activity that the manifest marks MAIN/LAUNCHER, lets the main looper run through
 * the splash, saves a PNG of the screen to target/start-screen.png and prints the texts of the views shown.
 * Not a test of its own: run it with `mvn -q test -Dtest=AppStart [-Dgallery.media=FOLDER]`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [MediaScannerShadow::class])
class AppStart {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        ShadowContentResolver.registerProviderInternal("media", MediaStoreStandIn.install(context))
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val launch: Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("the manifest marks no MAIN/LAUNCHER activity")
        val controller = Robolectric.buildActivity(Class.forName(launch.component!!.className)
            .asSubclass(android.app.Activity::class.java), launch).setup()
        repeat(10) { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) }
        val decor = controller.get().window.decorView
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen of ${launch.component!!.className} saved to target/start-screen.png; texts shown:")
        printTexts(decor)
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
