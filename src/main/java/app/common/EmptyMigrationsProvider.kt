/*
 * Returns an empty migration list for any Context, through the shared INSTANCE built with arity 1
 * to match its one-argument invoke.
 */
package app.common

import android.content.Context
import kotlin.jvm.internal.Lambda

class EmptyMigrationsProvider(arity: Int) : Lambda<List<Any?>>(arity), (Context) -> List<Any?> {
    override fun invoke(it: Context): List<Any?> {
        return emptyList()
    }

    companion object {
        @JvmField
        val INSTANCE = EmptyMigrationsProvider(1)
    }
}
