package app.folders

/** Shared progress counters of the file operations (move, delete); reset to 0 when an operation ends. */
object ProgressState {
    var processedCount: Int = 0
    var progress: Int = 0
    var count: Int = 0
}
