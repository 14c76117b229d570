package app.di.definition

import app.util.readonly.CollectionUtils
import app.util.readonly.EmptyItems
import r5.BinaryCallback
import key.Key
import key.NamedKey
import v6.ScopeDefaults
import w5.ClassRef
import x6.ClassNames

class BeanDefinition<T : Any>(
    scopeQualifier: NamedKey,
    val primaryType: ClassRef,
    val definition: BinaryCallback<*, *, *>,
    val kind: Kind
) {
    val scope: Key = scopeQualifier
    var secondaryTypes: List<ClassRef> = EmptyItems.instance

    /**
     * Equality uses only the primary type and the scope, which matches hashCode. Two definitions
     * that differ only in kind, definition or secondary types are equal.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        other as BeanDefinition<*>
        if(primaryType != other.primaryType) return false
        if(null != null) return false
        if(scope != other.scope) return false
        return true
    }

    override fun hashCode(): Int {
        return primaryType.hashCode() * 31 + scope.hashCode()
    }

    override fun toString(): String {
        // The default scope is left out of the label. The binds part appears only when secondary
        // types exist, joined with commas.
        return "[$kind:${"'" + ClassNames.fullName(primaryType) + "'"}${if(scope == ScopeDefaults.defaultKey) "" else ",scope:$scope"}${
            if (secondaryTypes.isNotEmpty()) {
                ",binds:" + CollectionUtils.join(secondaryTypes, ",", null, null, TypeLabelFunction, 30)
            } else {
                ""
            }
        }]"
    }
}
