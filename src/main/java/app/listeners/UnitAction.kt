/*
 * A shared no-argument function object whose invoke does nothing.
 */
package app.listeners

val UnitAction = object : () -> Unit {
    override fun invoke() {

    }
}
