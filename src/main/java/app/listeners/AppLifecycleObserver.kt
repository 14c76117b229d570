/*
 * Observes a lifecycle owner: on start it logs an error-level message and returns in either debug
 * branch; on stop it does nothing.
 */
package app.listeners

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.syneza.newgalleryapp.application.MyApplication

class AppLifecycleObserver : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        Log.e("Tag", "Refresh App Data ")
        if (MyApplication.debugMode) {
            return
        } else {
            return
        }
    }

    override fun onStop(owner: LifecycleOwner) {

    }
}
