package random

import concurrency.ThreadLocalCache
import java.util.Random

class ThreadLocalRandomProvider : RandomProviderBase() {

    /**
     * getRandom casts this holder's value to Random; any other value throws ClassCastException.
     */
    val randomHolder = ThreadLocalCache(4)

    // the Random kept by the holder
    override fun getRandom(): Random =
        randomHolder.get() as Random

}
