/*
 * Pairs a factory registry with an instance factory so the pair can be compared and used as a key.
 * equals compares both members, while hashCode mixes the registry id with the factory's bean
 * definition hash.
 */
package app.di.definition

import org.koin.core.instance.InstanceFactory
import app.registry.FactoryRegistry

class ModuleFactoryDefinition(val module: FactoryRegistry, factory: InstanceFactory<*>) {
    val factory: InstanceFactory<*> = factory

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is ModuleFactoryDefinition) return false
        if(module != other.module) return false
        if(factory != other.factory) return false
        return true
    }

    override fun hashCode(): Int {
        return module.registryId.hashCode() * 31 + factory.beanDefinition.hashCode()
    }

    override fun toString(): String {
        return "KoinDefinition(module=$module, factory=$factory)"
    }
}
