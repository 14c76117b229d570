package app.listeners

/** Process-wide flags. */
object AppState {
    var state: Int = 0
    var pendingHomeReload: Boolean = false
    var clickCount: Int = 0
    // Set by the splash rate-us timer; the throttled click listener then offers the rate-us sheet.
    var rateUsAllowed: Boolean = false
    var isUnlocked: Boolean = false
    var isRateUsShowing: Boolean = false
    var counter: Int = 0
    var secondPopupVisibility: Boolean = false
}
