package parameters

import kotlin.reflect.KClass

open class DefinitionParameters(_values: ArrayList<Any?> = ArrayList()) {
    // index of the next parameter to hand out
    var position: Int = 0
    val values: List<Any?> = _values
    val firstOnly: Boolean? = null

    fun nextOfType(clazz: KClass<*>): Any? {
        // This throws IndexOutOfBoundsException on an empty list; find returns null before
        // reaching here.
        val current1 = values[position]
        // A value of another type yields null and leaves position unchanged.
        val current = current1.takeIf(clazz::isInstance)

        // only increase position if not last
        if (current != null && position < values.lastIndex) {
            position++
        }
        return current
    }

    open fun <T> find(clazz: KClass<*>): T? {
        val t: T? = if (values.isEmpty()) {
            null
        } else {
            // an explicit mode decides between the next value and any value of the type
            if (firstOnly != null) {
                if (firstOnly == true) {
                    nextOfType(clazz) as T?
                } else {
                    values.find(clazz::isInstance) as T?
                }
            } else { // next value of the type, else any value of the type
                (nextOfType(clazz) as T?) ?: (values.find(clazz::isInstance) as T?)
            }
        }
        return t
    }

    final override fun toString() = "DefinitionParameters${values.toList()}"
}
