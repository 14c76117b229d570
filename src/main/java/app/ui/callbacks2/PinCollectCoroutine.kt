package app.ui.callbacks2

import app.lambda.PinDotsCollector
import com.syneza.newgalleryapp.ui.navigation_fragments.NewPinFragment

/**
 * Collects the PIN buffer with [PinDotsCollector].
 */
suspend fun NewPinFragment.collectPinBuffer() {
    // Suspends the caller for as long as pinBuffer keeps emitting.
    pinBuffer.collect(PinDotsCollector(this, 2))
}
