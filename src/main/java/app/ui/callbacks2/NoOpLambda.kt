/*
 * Each instance drops its index without storing it, so all twelve shared instances behave the
 * same.
 */
package app.ui.callbacks2

// Callback that does nothing.
class NoOpLambda(index: Int) : () -> Unit {

    override fun invoke() {}

    /**
     * The shared instances let callers pass a ready-made callback instead of creating a new one
     * each time.
     */
    companion object {
        val noOp0 = NoOpLambda(0)
        val noOp1 = NoOpLambda(1)
        val noOp2 = NoOpLambda(2)
        val noOp3 = NoOpLambda(3)
        val noOp4 = NoOpLambda(4)
        val noOp5 = NoOpLambda(5)
        val noOp6 = NoOpLambda(6)
        val noOp7 = NoOpLambda(7)
        val noOp8 = NoOpLambda(8)
        val noOp9 = NoOpLambda(9)
        val noOp10 = NoOpLambda(10)
        val noOp11 = NoOpLambda(11)
    }
}
