package app.di.definition

import r5.ResultCallback
import w5.ClassRef
import x6.ClassNames

/**
 * Renders a type as its full class name when type lists are joined.
 */
object TypeLabelFunction : ResultCallback<ClassRef, String> {
    override fun invoke(it: ClassRef): String {
        return ClassNames.fullName(it)
    }
}
