/*
 * Stores released objects in a fixed-capacity array used as a stack: release writes at index
 * count, and acquire reads from count-1 and clears that slot. When kind is 0, release stores
 * without checking. Any other kind first scans the live slots for the same reference. A full pool
 * makes release return false without keeping the object, and an empty pool makes acquire return
 * null.
 */
package app.pool

import androidx.core.util.Pools.Pool

/**
 * A fixed-size pool of reusable objects.
 *
 * When [kind] is not 0, releasing an instance that is already pooled throws.
 */
open class ObjectPool<T : Any>(size: Int, val kind: Int): Pool<T> {
    val items: Array<Any?>

    init {
        require(size > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls(size)
    }

    var count = 0

    override fun release(instance: T): Boolean {
        return when(kind){
            0 -> {
                if (count < items.size) {
                    items[count] = instance
                    count += 1
                    true
                } else false
            } else -> {
                for (i in 0 until count) {
                    // Compares by identity over live slots only. With count 2 and the instance at
                    // index 1, this throws IllegalStateException before anything is stored.
                    check(items[i] !== instance) { "Already in the pool!" }
                }
                if (count < items.size) {
                    items[count] = instance
                    count += 1
                    true
                } else {
                    false
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun acquire(): T? {
        return when(kind){
            0 -> {
                if (count > 0) {
                    count -= 1
                    items[count].also {
                        // Nulling the vacated slot means the pool no longer references a
                        // handed-out object.
                        items[count] = null
                    } as T
                } else null
            } else -> {
                if (count > 0) {
                    count -= 1
                    val tmp = items[count]
                    items[count] = null
                    tmp as T
                } else null
            }
        }
    }
}
