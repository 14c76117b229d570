/*
 * One shared no-argument function whose invoke returns immediately and does nothing.
 */
package app.youtube.anim

object EmptyAction : Function0<Unit> {
    override fun invoke() {}
}
