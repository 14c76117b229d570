package app.lambda

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import app.binding.FormBinding
import app.dispatch2.DispatchRunnable
import com.syneza.newgalleryapp.base.BaseFragment2
import com.syneza.newgalleryapp.ui.navigation_fragments.AppLockerPinFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.NewPinFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mode 0 unwraps [DataState] values for the collector in [target];
 * mode 1 ([AppLockerPinFragment]) and other modes ([NewPinFragment]) show the
 * length of the entered pin as dots.
 */
class PinDotsCollector(private val target: Any, private val mode: Int) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (mode != 0) {
            // In modes other than 0 every value must be the pin text, or the cast throws.
            updateDots(value as String)
            return
        }
        // In mode 0 the value must be a DataState. Failure and Closed rethrow their error.
        // (DataStore's internal read states are not public API: the value is handed on as it is.)
        (target as FlowCollector<Any?>).emit(value)
    }

    private fun updateDots(s: String) {
        // Mode 1 needs an AppLockerPinFragment and any other mode a NewPinFragment, or the cast
        // throws.
        val fragment: BaseFragment2<*> =
            if (mode == 1) target as AppLockerPinFragment else target as NewPinFragment
        val binding = fragment.binding as FormBinding
        val dots =
            listOf(binding.dot1, binding.dot2, binding.dot3, binding.dot4)
        val length = s.length
        // Text longer than four characters leaves the dots as they are.
        if (length > 4) return
        dots.forEachIndexed { index, dot ->
            if (index < length) dot.visibility = View.VISIBLE else hideDot(dot)
        }
        // A full four-digit pin is handed on 50 ms later on the main thread, after the dots are
        // updated.
        if (length == 4) {
            val len =
                DispatchRunnable(if (this@PinDotsCollector.mode == 1) 10 else 11, fragment, s)
            Handler(Looper.getMainLooper()).postDelayed(len, 50)
        }
    }

    private fun hideDot(dot: ImageView) {
        if (mode == 1) {
            AppLockerPinFragment.Companion.hideView(dot)
        } else {
            NewPinFragment.Companion.hideView(dot)
        }
    }
}
