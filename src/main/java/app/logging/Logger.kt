package app.logging

abstract class Logger internal constructor(
    /**
     * It is used internally to filter logs.
     */
    val level: BillingEventSink,
) {
    /**
     * True when [lvl] is at or above the configured [level].
     */
    internal fun isLoggable(lvl: BillingEventSink): Boolean {
        return level <= lvl
    }

    internal abstract fun log(event: BillingEventSink, msg: String)
}
