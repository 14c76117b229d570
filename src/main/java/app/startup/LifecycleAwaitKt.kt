/*
 * Suspends the caller until the lifecycle reaches STARTED, and returns at once if it is already
 * there.
 */
package app.startup

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun Lifecycle.waitUntilStarted() {
    if (currentState.isAtLeast(Lifecycle.State.STARTED)) return

    // The observer is held outside the suspend block so that finally can remove it after either
    // resumption or cancellation.
    var lifecycleObserver: DefaultLifecycleObserver? = null
    try {
        suspendCancellableCoroutine<Unit> { continuation ->
            val observer = object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    continuation.resume(Unit)
                }
            }.also { lifecycleObserver = it }
            addObserver(observer)
        }
    } finally {
        lifecycleObserver?.let { removeObserver(it) }
    }
}
