/*
 * Supplies the wall-clock time in milliseconds as a function value.
 */
package app.startup

object CurrentTimeMillisFunction : () -> Long {
    override fun invoke() = System.currentTimeMillis()
}
