package com.syneza.newgalleryapp

import android.os.Environment
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl
import java.io.File

/**
 * The host's app-specific storage, as on a device: Context.getExternalFilesDir is
 * `<shared storage>/Android/data/<package>/files[/type]` (Robolectric's own leaves out the `files` folder).
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
class DeviceStorageShadow : ShadowContextImpl() {
    @Implementation
    override fun getExternalFilesDir(type: String?): File? {
        val files = File(Environment.getExternalStorageDirectory(), "Android/data/${RuntimeEnvironment.getApplication().packageName}/files")
        return (if (type == null) files else File(files, type)).apply { mkdirs() }
    }
}
