package app.di.definition

import q6.Provider
import q6.ProviderBase
import app.registry.FactoryRegistry

class ModuleFactoryDefinition(val module: FactoryRegistry, factory: Provider) {
    val factory: ProviderBase = factory

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is ModuleFactoryDefinition) return false
        if(module != other.module) return false
        if(factory != other.factory) return false
        return true
    }

    /**
     * Combines the module id hash h and the definition hash d as h * 31 + d, e.g. h = 2, d = 5
     * gives 67.
     */
    override fun hashCode(): Int {
        return module.id.hashCode() * 31 + factory.definition.hashCode()
    }

    override fun toString(): String {
        return "KoinDefinition(module=$module, factory=$factory)"
    }
}
