/*
 * Value key whose equality covers source, signature and variant. hashCode combines the same three
 * fields with multiplier 31, so equal keys hash equally, and a null signature contributes 0.
 */
package image.cachekey

import coil.decode.ImageSource

class CacheKey(
     val source: ImageSource,
     val signature: String?,
     val variant: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CacheKey) return false

        return (source == other.source
                && signature == other.signature
                && variant == other.variant)
    }

    override fun hashCode(): Int {

        var result = source.hashCode()
        result = 31 * result + (signature?.hashCode() ?: 0)
        result = 31 * result + variant.hashCode()
        return result
    }
}
