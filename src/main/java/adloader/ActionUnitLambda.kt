package adloader

/** Hands an ad event's value (e.g. a load failure message) on to the caller's callback; [kind] names the event. */
class ActionUnitLambda(private val kind: Int, private val callback: ResultCallback?) : ResultCallback {
    override fun invoke(it: Any?) {
        callback?.invoke(it)
    }
}
