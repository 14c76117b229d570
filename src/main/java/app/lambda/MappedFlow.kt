/*
 * Adapts two sources to one Flow: kind 0 passes a TransformedFlow's values through a mode-0
 * PinDotsCollector, and kind 1 runs a StateSubscriber against a SafeCollector bound to the calling
 * coroutine's context. The suppression allows use of the library-internal SafeCollector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lambda

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

/**
 * Either maps the states of a [TransformedFlow] to their values, or runs a
 * [StateSubscriber] against a safe collector.
 */
class MappedFlow private constructor(private val kind: Int, private val source: Any) :
    Flow<Any?> {
    /**
     * Only 0 and 1 are ever set, and collect treats any non-zero kind as a StateSubscriber.
     */
    constructor(source: TransformedFlow) : this(0, source)
    constructor(source: StateSubscriber) : this(1, source)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        if (kind == 0) {
            val c = PinDotsCollector(collector, 0)
            (source as Flow<Any?>).collect(c)
        } else {
            val subscriber = source as StateSubscriber
            val safeCollector = SafeCollector(collector, coroutineContext)
            try {
                subscriber.invoke(safeCollector)
            } finally {
                // Runs in finally, so it is released even when the subscriber throws or is
                // cancelled.
                safeCollector.releaseIntercepted()
            }
        }
    }
}
