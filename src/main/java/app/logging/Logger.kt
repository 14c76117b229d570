package app.logging

abstract class Logger internal constructor(
    /**
     * It is used internally to filter logs.
     */
    val level: org.koin.core.logger.Level,
) {
    /**
     * True when [lvl] is at or above the configured [level].
     */
    internal fun isLoggable(lvl: org.koin.core.logger.Level): Boolean {
        return level <= lvl
    }

    internal abstract fun log(event: org.koin.core.logger.Level, msg: String)
}
