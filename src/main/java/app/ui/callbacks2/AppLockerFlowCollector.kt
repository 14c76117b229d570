/*
 * Collects the fragment's pinBuffer flow with a PinDotsCollector built with argument 1, suspending
 * for as long as the flow is collected.
 */
package app.ui.callbacks2

import app.lambda.PinDotsCollector
import com.syneza.newgalleryapp.ui.navigation_fragments.AppLockerPinFragment

class AppLockerFlowCollector(val fragment: AppLockerPinFragment) {
    suspend fun collectPin(): Unit {
        val m = fragment.pinBuffer
        m.collect(PinDotsCollector(fragment, 1))
    }
}
