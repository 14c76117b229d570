package adloader

/** The log text for a placement whose config turns its ads off. */
object AdLogTag {
    override fun toString() = "Ad is disabled in config (isAdShow = false)"
}
