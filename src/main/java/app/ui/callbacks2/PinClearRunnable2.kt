/*
 * Clears the PIN buffer of the pin screen when run; every caseIndex does the same thing, so the
 * index never changes the result.
 */
package app.ui.callbacks2

import com.syneza.newgalleryapp.ui.navigation_fragments.NewPinFragment

class PinClearRunnable2(private val fragment: NewPinFragment, private val caseIndex: Int) : Runnable {
    override fun run() {
        when (caseIndex) {
            0 -> {
                fragment.pinBuffer.value = ""
            }
            1 -> {
                fragment.pinBuffer.value = ""
            }
            else -> {
                fragment.pinBuffer.value = ""
            }
        }
    }
}
