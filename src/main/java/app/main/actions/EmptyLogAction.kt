package app.main.actions

import android.util.Log

/**
 * Callback returning Unit. Only nonzero types log the missing-item message.
 */
class EmptyLogAction(val type: Int) : () -> Any {
    companion object{
        /**
         * Shared type-0 instance; invoking it has no effect.
         */
        val NO_ITEM_ACTION = EmptyLogAction(0)

        init {
            EmptyLogAction(1)
        }
    }
    override fun invoke(): Any {
        // Type 0 does nothing; any other type logs the missing item.
        if (type != 0) {
            Log.e("Test_Log", "onQuerySkuDetailsInApp no item found")
        }
        return Unit
    }

}
