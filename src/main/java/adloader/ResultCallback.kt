package adloader

/** An ad event callback that takes the event's value (the loaded ad, a message or Unit). */
interface ResultCallback : (Any?) -> Unit
