/*
 * Provides a no-argument callback that does nothing, plus three shared instances built with modes
 * 0, 1 and 2.
 */
package app.albums.callbacks

class EmptyAction(mode: Int) : Function0<Unit> {

    override fun invoke() { /*Empty Action*/ }

    companion object {
        val DEFAULT = EmptyAction(0)
        val ALT_ONE = EmptyAction(1)
        val ALT_TWO = EmptyAction(2)
    }
}
