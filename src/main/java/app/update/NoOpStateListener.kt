package app.update

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener

// State listener that ignores all updates
class NoOpStateListener : InstallStateUpdatedListener {
    /**
     * Accepts every state, DOWNLOADED included, with no effect.
     */
    override fun onStateUpdate(state: InstallState) {
        // Intentionally empty
    }
}
