package app.http

/* LIB-OUT: library-internal names (coroutines' service loader, protobuf) with no public class
import app.mainthread.MainAppOpenLoader
import app.mainthread.MainServiceProvider
import loaders.AppOpenLoader
import providers.ServiceProvider
import androidx.datastore.preferences.protobuf.r_2
LIB-OUT */

import androidx.fragment.app.Fragment
/* LIB-OUT: FragmentManager internals (BackStackRecord)
import androidx.fragment.app.d0_2
LIB-OUT */

import androidx.lifecycle.MutableLiveData
import com.syneza.newgalleryapp.model.ShowBottomSheet
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.ServiceConfigurationError
/* LIB-OUT: a library's internal logger
import n3.p_2
LIB-OUT */


 object CodeNames {
    /**
     * Codes start at 1. An unknown code returns the string "null", not a null reference.
     */
    fun overflowModeName(i2: Int): String = when (i2) {
        1 -> "SUSPEND"
        2 -> "DROP_OLDEST"
        3 -> "DROP_LATEST"
        else -> "null"
    }

    fun dataSourceName(i2: Int): String = when (i2) {
        1 -> "SOURCE"
        2 -> "TRANSFORMED"
        3 -> "NONE"
        else -> "null"
    }

    fun decodeStepName(i2: Int): String = when (i2) {
        1 -> "INITIALIZE"
        2 -> "SWITCH_TO_SOURCE_SERVICE"
        3 -> "DECODE_DATA"
        else -> "null"
    }

    fun runStageName(i2: Int): String = when (i2) {
        1 -> "INITIALIZE"
        2 -> "RESOURCE_CACHE"
        3 -> "DATA_CACHE"
        4 -> "SOURCE"
        5 -> "ENCODE"
        6 -> "FINISHED"
        else -> "null"
    }

    /**
     * Unlike the name lookups above, an unknown code throws NullPointerException.
     */
    fun deviceTypeName(i2: Int): String = when (i2) {
        1 -> "ctv"
        2 -> "mobile"
        3 -> "other"
        else -> throw NullPointerException()
    }

    fun deviceTypeLabel(i2: Int): String = when (i2) {
        1 -> "ctv"
        2 -> "mobile"
        3 -> "other"
        else -> throw NullPointerException()
    }

    /**
     * Codes 1 to 3 give false, 4 and 5 give true, and any other code throws.
     */
    fun isExtendedType(i2: Int): Boolean = when (i2) {
        1, 2, 3 -> false
        4, 5 -> true
        else -> throw NullPointerException()
    }

    /**
     * Only the first argument passes through r_2.E; the others are added unchanged, and Int
     * overflow wraps.
     */
/* LIB-OUT: protobuf CodedOutputStream's size arithmetic, inlined here; nothing in the app calls it
    fun sumFourInts(a: Int, b: Int, c: Int, d: Int): Int {
        val e = r_2.E(a)
        return e + b + c + d
    }
LIB-OUT */



    /**
     * Manager and tag are ignored; the transaction is built from target alone.
     */
/* LIB-OUT: FragmentManager's own BackStackRecord constructor; FragmentManager.beginTransaction() does this
    fun addFragmentTransaction(manager: d0_2, target: d0_2?, tag: String?): androidx.fragment.app.a_2 {
        return androidx.fragment.app.a_2(target)
    }
LIB-OUT */
    fun addFragmentTransaction(manager: androidx.fragment.app.FragmentManager, target: androidx.fragment.app.FragmentManager?, tag: String?): androidx.fragment.app.FragmentTransaction =
        target!!.beginTransaction()


    /**
     * A null suffix is appended as "null", so ("id", 3, null) gives "id3null".
     */
    fun concatWithInt(tag: String, id: Int, suffix: String?): String =
        StringBuilder(tag).append(id).append(suffix).toString()

    fun concatWithTwoInts(
        prefix: String,
        index: Int,
        separator: String?,
        postFix: Int
    ): String =
        StringBuilder(prefix).append(index).append(separator).append(postFix).toString()

    fun concatFragment(prefix: String, fragment: Fragment?, tail: String?): String =
        StringBuilder(prefix).append(fragment).append(tail).toString()

    fun concatChar(name: String, postfix: String?, prefix: Char): String =
        StringBuilder(name).append(postfix).append(prefix).toString()

    /**
     * Null parts become "null" in the result, so (null, "a", "b") gives "nullab".
     */
    fun concatThree(id: String?, type: String?, version: String?): String =
        id + type + version

    fun concatFour(
        a1: String?,
        a2: String?,
        a3: String?,
        a4: String?
    ): String = a1 + a2 + a3 + a4

    /**
     * The builder is modified in place, and its whole content is returned, not only the appended
     * parts.
     */
    fun appendLongAndString(builder: StringBuilder, value: Long, label: String?): String {
        builder.append(value)
        builder.append(label)
        return builder.toString()
    }

    fun appendStringAndChar(builder: StringBuilder, prefix: String?, index: Char): String {
        builder.append(prefix)
        builder.append(index)
        return builder.toString()
    }

    fun appendTwoStrings(builder: StringBuilder, a: String?, b: String?): String {
        builder.append(a)
        builder.append(b)
        return builder.toString()

    }

    fun appendThreeStrings(
        builder: StringBuilder,
        appName: String?,
        version: String?,
        sdk: String?
    ): String {
        builder.append(appName)
        builder.append(version)
        builder.append(sdk)
        return builder.toString()
    }

    fun builderWithStringConcat(a: String, b: Int, c: String?): StringBuilder =
        StringBuilder(a).append(b).append(c)

    fun formatDevice(id: String, version: Long, model: String?): java.lang.StringBuilder =
        java.lang.StringBuilder(id).append(version).append(model)

    /**
     * Any failure is rethrown as ServiceConfigurationError. The iterator walks a fixed
     * single-entry list.
     */
/* LIB-OUT: kotlinx-coroutines' FastServiceLoader (main dispatcher factory), inlined here; the library loads it itself and nothing in the app calls it
    fun readProvidersIterable(): Iterator<*> {
        return try {
            Arrays.asList<ServiceProvider>(MainServiceProvider()).iterator()

        } catch (e: Throwable) {
            throw ServiceConfigurationError(e.message, e)
        }
    }
LIB-OUT */


    /**
     * A map that is thread-safe.
     */

    fun threadSafeMap(): MutableMap<*, *> {
        // Each call returns a new empty map. Iterating it still needs a synchronized block on the
        // map.
        return Collections.synchronizedMap(HashMap<Any, Any>())
    }

    /**
     * Any non-null argument throws ClassCastException; only null returns normally.
     */
    fun ensureNull(set: Any?) {

        if (set != null) {
            throw ClassCastException()
        }

    }

    /**
     * adId is passed first, followed by the message built from tag and action.
     */
/* LIB-OUT: a library's internal logger call; nothing in the app calls it
    fun logWithAction(tag: String, action: String?, adId: String?) {
        p_2.f(adId, StringBuilder(tag).append(action).toString())
    }
LIB-OUT */


    @JvmStatic fun postBottomSheet(visible: Boolean, label: String, currentNav: MutableLiveData<ShowBottomSheet>) {
        currentNav.value = ShowBottomSheet(visible, label)
    }

    /**
     * The division is integer division after the product, so (7, 3, 2, 1) gives 11. The product
     * can overflow before dividing, and c of 0 throws ArithmeticException.
     */
    fun scaleAndOffset(a: Int, b: Int, c: Int, d: Int): Int {
       return a * b / c + d
    }

    fun describeCombined(
        a: String,
        b: String?,
        c: String?,
        d: String?
    ): String = StringBuilder(a).append(b).append(c).append(d).toString()


/* LIB-OUT: a library's FastServiceLoader copy (second provider list), inlined here; nothing in the app calls it
    fun readProvidersIterableNew(): Iterator<*> {
        return try {
            Arrays.asList<AppOpenLoader>(MainAppOpenLoader()).iterator()
        } catch (e: Throwable) {
            throw ServiceConfigurationError(e.message, e)
        }
    }
LIB-OUT */



    /**
     * Codes 1 to 10 name JSON token types; any other code gives "null".
     */
    fun jsonTokenTypeName(type: Int): String = when (type) {
        1 -> "BEGIN_ARRAY"
        2 -> "END_ARRAY"
        3 -> "BEGIN_OBJECT"
        4 -> "END_OBJECT"
        5 -> "NAME"
        6 -> "STRING"
        7 -> "NUMBER"
        8 -> "BOOLEAN"
        9 -> "NULL"
        10 -> "END_DOCUMENT"
        else -> "null"
    }
}
