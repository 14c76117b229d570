/*
 * Base activity that finishes on the home button, narrows override configurations to their uiMode,
 * and attaches a context from the app component's wrapContext.
 */
package app.base

import android.content.Context
import android.content.res.Configuration
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.syneza.newgalleryapp.application.MyApplication

abstract class BaseActivity : AppCompatActivity() {
    @JvmField
    val logTag: String = "Tag-base_act"

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * uiMode is saved before setTo overwrites it with the base configuration, then restored, so
     * the override differs from the base only in uiMode.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        overrideConfiguration?.let {
            val uiMode = it.uiMode
            it.setTo(baseContext.resources.configuration)
            it.uiMode = uiMode
            Log.i(logTag, "applyOverrideConfiguration: $uiMode")
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(MyApplication.appComponent?.wrapContext(newBase))
    }

}
