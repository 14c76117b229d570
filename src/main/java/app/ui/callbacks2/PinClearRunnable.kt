/*
 * Clears the entered PIN by setting pinBuffer to an empty string when run. Every mode runs the
 * same assignment, so the mode passed in has no effect on the result.
 */
package app.ui.callbacks2

import com.syneza.newgalleryapp.ui.navigation_fragments.AppLockerPinFragment

class PinClearRunnable(
    private val fragment: AppLockerPinFragment,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val u = AppLockerPinFragment.DEFAULT_VALUE
                fragment.pinBuffer.value = ""
            }

            1 -> {
                val u = AppLockerPinFragment.DEFAULT_VALUE
                fragment.pinBuffer.value = ""
            }

            else -> {
                val u = AppLockerPinFragment.DEFAULT_VALUE
                fragment.pinBuffer.value = ""
            }
        }

    }
}
