/*
 * Maps a class to its full name for joined type lists.
 */
package app.di.definition

import kotlin.reflect.KClass
import org.koin.ext.getFullName

object TypeLabelFunction : (KClass<*>) -> String {
    override fun invoke(it: KClass<*>): String {
        return it.getFullName()
    }
}
