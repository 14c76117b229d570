/*
 * Koin qualifier with the fixed value "_root_"; all RootKey instances are equal, share one hash,
 * and print the bare value.
 */
package key

class RootKey : org.koin.core.qualifier.Qualifier {
    override val value: String = "_root_"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RootKey) return false
        if (value != other.value) return false
        return true
    }
    override fun hashCode(): Int {
        return value.hashCode()
    }
    override fun toString(): String {
        return value.toString()
    }
}
