package adloader

/** Where a loader's request stands: none running, one running, or an ad held. */
enum class LoadStatus { IDLE, LOADING, LOADED }
