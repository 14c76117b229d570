package tasks

import android.os.Handler
import android.os.Looper

/** Runs the runnable once on the main thread after delayMs, unless cancelled first. */
class DelayedTask(private val runnable: Runnable, delayMs: Long) {
    private val handler = Handler(Looper.getMainLooper())

    init {
        handler.postDelayed(runnable, delayMs)
    }

    fun cancel() {
        handler.removeCallbacks(runnable)
    }
}
