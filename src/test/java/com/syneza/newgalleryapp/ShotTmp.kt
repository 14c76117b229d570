package com.syneza.newgalleryapp

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [MediaScannerShadow::class])
class ShotTmp {
    @After fun reset() = AppHost.reset()
    fun shot(a: android.app.Activity, name: String) {
        val decor = a.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== $name: " + AppHost.texts(decor))
    }
    @Test fun main() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        AppHost.install(AppHost.mediaFolder(3))
        AppHost.grantMedia()
        val a = AppHost.launch().get()
        AppHost.idle(3)
        shot(a, "shot-main")
    }
}
