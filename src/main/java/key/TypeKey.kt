/*
 * Koin qualifier keyed by a class's full name: TypeKeys for the same full name are equal and hash
 * alike, and print as q:'name'.
 */
package key

import org.koin.ext.getFullName
import kotlin.reflect.KClass

class TypeKey(type: KClass<*>) : org.koin.core.qualifier.Qualifier {
    override val value: String = type.getFullName()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypeKey) return false
        if (value != other.value) return false
        return true
    }
    override fun hashCode(): Int {
        return value.hashCode()
    }
    override fun toString(): String {
        return "q:'$value'"
    }
}
