/*
 * Read-only map that also exposes a defaultValue, which may be null.
 */
package app.util.readonly

internal interface ReadOnlyMap<K, out V, out D>: Map<@kotlin.UnsafeVariance K, @kotlin.UnsafeVariance V> {
    val defaultValue: D?
}
