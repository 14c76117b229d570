/*
 * Creates one shared DefaultPolicy when the companion initializes, exposed to Java as a static
 * field.
 */
package app.strictmode

class FragmentStrictMode {
    init {
        LinkedHashMap<String, Any>()
    }

    companion object {
        @JvmField
        val DefaultPolicy: FragmentStrictMode

        init {
            emptySet<Any>()
            DefaultPolicy = FragmentStrictMode()
        }
    }
}
