/*
 * A do-nothing `() -> Unit` for callers that need an action but have none.
 */
package language

object ReturnUnitAction : () -> Unit {
    override fun invoke() {

    }
}
