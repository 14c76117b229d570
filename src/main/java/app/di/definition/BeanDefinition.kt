/*
 * Holds one dependency definition: the type it provides, its scope qualifier, its kind, a creation
 * function and any extra bound types. Equality looks only at primary type and scope, so kind,
 * function and secondary types never tell two definitions apart.
 */
package app.di.definition

import org.koin.core.definition.Kind
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import kotlin.reflect.KClass
import org.koin.ext.getFullName

class BeanDefinition<T : Any>(
    scopeQualifier: Qualifier,
    val primaryType: KClass<*>,
    val definition: Function2<*, *, *>,
    val kind: Kind
) {
    val scope: Qualifier = scopeQualifier
    var secondaryTypes: List<KClass<*>> = emptyList()

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        other as BeanDefinition<*>
        if(primaryType != other.primaryType) return false
        if(null != null) return false
        if(scope != other.scope) return false
        return true
    }

    override fun hashCode(): Int {
        // Mixes the same two fields that equals compares, so definitions that are equal also hash
        // equally.
        return primaryType.hashCode() * 31 + scope.hashCode()
    }

    override fun toString(): String {
        // The root scope is left out of the text; for example a Factory for a.B in the root scope
        // with no binds prints [Factory:'a.B'].
        return "[$kind:${"'" + primaryType.getFullName() + "'"}${if(scope == named("_root_")) "" else ",scope:$scope"}${
            if (secondaryTypes.isNotEmpty()) {
                ",binds:" + secondaryTypes.joinToString(",", transform = TypeLabelFunction)
            } else {
                ""
            }
        }]"
    }
}
