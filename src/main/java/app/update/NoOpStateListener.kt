package app.update

import com.google.android.play.core.install.zza
import install.StateListener

// State listener that ignores all updates
class NoOpStateListener : StateListener {
    /**
     * Accepts every state, DOWNLOADED included, with no effect.
     */
    override fun onStateUpdate(state: zza) {
        // Intentionally empty
    }
}
