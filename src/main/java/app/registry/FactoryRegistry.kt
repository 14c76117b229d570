/*
 * Keeps Koin instance factories in two collections: a map keyed by index key, filled by
 * registerFactory, and a set filled by addFactory. Equality and hashing rest only on a random UUID
 * string made per instance, so two registries built with the same contents are still unequal.
 */
package app.registry

import org.koin.core.definition.indexKey
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import java.util.UUID

/** Instance store; two registries are equal only when they share the same generated id. */
class FactoryRegistry(val enabled : Boolean) {

    val registryId = UUID.randomUUID().toString()

    val setFactories = HashSet<SingleInstanceFactory<*>>()
    val factoriesByKey = HashMap<String, InstanceFactory<*>>()

    val pending = HashSet<Any>()

    val entries = ArrayList<Any>()

    fun registerFactory(factory: InstanceFactory<*>) {
        // The key uses the primary type and scope qualifier with a null qualifier, so a second
        // factory for the same type and scope replaces the first.
        val key = indexKey(factory.beanDefinition.primaryType, null, factory.beanDefinition.scopeQualifier)
        factoriesByKey[key] = factory
    }

    fun addFactory(bd: SingleInstanceFactory<*>) {
        setFactories.add(bd)
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if ( other == null) return false
        if (FactoryRegistry::class.java !== other.javaClass) return false
        return registryId == (other as FactoryRegistry).registryId
    }

    override fun hashCode(): Int {
        return registryId.hashCode()
    }
}
