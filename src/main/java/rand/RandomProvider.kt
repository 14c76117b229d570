/*
 * Returns the calling thread's ThreadLocalRandom, so threads never share one generator.
 */
package rand

import random.RandomProviderBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class RandomProvider: RandomProviderBase() {
    override fun getRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
