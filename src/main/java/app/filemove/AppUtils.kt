/*
 * Gathers app-wide helpers in one singleton object. Mutable fields keep the last toast and the
 * last sheet, so a newer one can cancel or replace it. The fragment helpers tag each transaction
 * with the fragment's simple class name, which removeFragment later matches against the back
 * stack. formatFileSize and parseSizeToBytes share one unit table, and every preference getter and
 * setter goes through the default SharedPreferences.
 */
package app.filemove

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.preference.PreferenceManager
import android.text.InputFilter
import android.util.Log
import android.view.Window
import android.widget.Toast
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import java.util.Locale

/**
 * The app's shared helpers: the one toast slot, the sheet/dialog slots, fragment placement,
 * status bar, sizes, preferences (the default SharedPreferences, as ViewUtils' premium flag).
 */
object AppUtils {
    /**
     * showToast cancels the toast kept here before making a new one, so rapid calls replace the
     * message instead of queuing it.
     */
    var currentToast: Toast? = null
    /**
     * Set by showHideFragment to the last sheet it was given, whether or not it was shown.
     */
    var currentBottomSheet: DialogFragment? = null
    var currentDialog: DialogFragment? = null
    var currentSheet: DialogFragment? = null
    var activityReference: Activity? = null

    // Drops the characters a folder or file name may not hold.
    val nameInputFilter = InputFilter { source, start, end, _, _, _ ->
        val kept = StringBuilder()
        // Only the inserted range from start to end is checked; the existing text is left as it
        // is.
        for (i in start until end) {
            if ("_:/\\".indexOf(source[i]) < 0) kept.append(source[i])
        }
        // null keeps the input as typed; otherwise the filtered text replaces it, so pasting a/b:c
        // gives abc.
        if (kept.length == end - start) null else kept
    }

    /** Replaces the container's screen and goes onto the back stack, tagged with its class name: the screen below stops
     *  (its view and its observers of the shared view model go), so one sheet event reaches one screen. */
    fun showFragment(activity: FragmentActivity, fragment: Fragment, containerId: Int) {
        // Two instances of one class share this tag, and removeFragment searches for that tag.
        val tag = fragment.javaClass.simpleName
        activity.supportFragmentManager.beginTransaction()
            .replace(containerId, fragment, tag)
            .addToBackStack(tag)
            .commitAllowingStateLoss()
    }

    /** Replaces the container's content; back returns to what it held. */
    fun replaceFragment(activity: FragmentActivity, fragment: Fragment, containerId: Int) {
        // The transaction is the same as showFragment's. commitAllowingStateLoss lets it run after
        // the state was saved, but it can be lost if the activity is restored.
        val tag = fragment.javaClass.simpleName
        activity.supportFragmentManager.beginTransaction()
            .replace(containerId, fragment, tag)
            .addToBackStack(tag)
            .commitAllowingStateLoss()
    }

    /** Removes the fragments of the given one's class (callers pass new instances). */
    fun removeFragment(activity: FragmentActivity, fragment: Fragment) {
        val manager = activity.supportFragmentManager
        val tag = fragment.javaClass.simpleName
        // Looks for a back stack entry named by the tag that showFragment or replaceFragment gave
        // it.
        val inBackStack = (0 until manager.backStackEntryCount).any { manager.getBackStackEntryAt(it).name == tag }
        if (inBackStack) {
            // Pops that entry and every entry above it, queued rather than at once: with entries
            // A, B and C, removing a B instance pops B and C.
            manager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            return
        }
        // Fragments added without the back stack are matched by identity or by class, and all of
        // them go in one transaction.
        val found = manager.fragments.filter { it === fragment || it.javaClass == fragment.javaClass }
        if (found.isNotEmpty()) {
            val transaction = manager.beginTransaction()
            found.forEach { transaction.remove(it) }
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Uses the activity's fragment manager, not the host's child manager; the isVisible check
     * skips show for a sheet already on screen.
     */
    fun showHideFragment(host: Fragment, sheet: DialogFragment) {
        currentBottomSheet = sheet
        if (!sheet.isVisible) {
            sheet.show(host.requireActivity().supportFragmentManager.beginTransaction(), sheet.javaClass.simpleName)
        }
    }

    fun setLightStatusBar(activity: Activity) = setStatusBar(activity.window, Color.WHITE, true)

    fun setDarkStatusBar(activity: Activity) = setStatusBar(activity.window, Color.BLACK, false)

    private fun setStatusBar(window: Window, color: Int, lightIcons: Boolean) {
        window.statusBarColor = color
        // true asks for dark status bar icons, which suit the white bar that setLightStatusBar
        // sets.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = lightIcons
    }

    /**
     * Each index is a power of 1024: index 2 (MB) means 1024 × 1024 bytes.
     */
    private val sizeUnits = arrayOf("B", "KB", "MB", "GB", "TB")

    /** "1.2 MB"; parseSizeToBytes reads it back. */
    fun formatFileSize(bytes: Long): String? {
        if (bytes < 0) return null
        var value = bytes.toDouble()
        var unit = 0
        // Divides until the value is under 1024 or TB is reached: 1258291 gives 1228.8 and then
        // 1.2, printed as 1.2 MB.
        while (value >= 1024 && unit < sizeUnits.size - 1) {
            value /= 1024
            unit++
        }
        // Plain bytes get no decimals; Locale.US keeps a point as the decimal mark, so
        // parseSizeToBytes can read the number back.
        return if (unit == 0) "$bytes B" else String.format(Locale.US, "%.1f %s", value, sizeUnits[unit])
    }

    fun parseSizeToBytes(text: String): Long? {
        // Expects a number and a unit split by exactly one space: 1.5 KB works, while 1.5KB or a
        // double space gives null.
        val parts = text.trim().split(" ")
        if (parts.size != 2) return null
        val number = parts[0].toDoubleOrNull() ?: return null
        val unit = sizeUnits.indexOf(parts[1].uppercase(Locale.US))
        if (unit < 0) return null
        var bytes = number
        repeat(unit) { bytes *= 1024 }
        // The result is truncated: 1.2 MB gives 1258291.2, which returns as 1258291.
        return bytes.toLong()
    }

    fun logError(msg: String) {
        Log.e("AppUtils", msg)
    }

    fun showToast(context: Context, msg: String) {
        currentToast?.cancel()
        currentToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
        currentToast?.show()
    }

    /** Inverse of the vault path: <ext>/Android/data/<pkg>/files/<rel>/name gives <ext>/<rel>/name. */
    fun stripAndroidDataPath(path: String): String {
        val marker = "/Android/data/"
        val at = path.indexOf(marker)
        if (at < 0) return path
        val files = path.indexOf("/files/", at + marker.length)
        if (files < 0) return path
        // /storage/emulated/0/Android/data/pkg/files/Pictures/a.jpg becomes
        // /storage/emulated/0/Pictures/a.jpg; a path that lacks either marker comes back
        // unchanged.
        return path.substring(0, at) + path.substring(files + "/files".length)
    }

    /** True when premium removed the ads (the flag ViewUtils' saveBooleanPreference writes). */
    fun isAdBlocked(context: Context): Boolean =
        prefs(context).getBoolean(context.getString(2131886414), false)

    /** Thumbnail cell width in px. */
    fun getItemWidth(context: Context): Int = (90 * context.resources.displayMetrics.density).toInt()

    /**
     * Screen width divided by cell width, at least 1, and a width of 0 is treated as 1: at density
     * 3 a 270 px cell on a 1080 px screen gives 4 columns.
     */
    fun getColumnCount(context: Context, width: Int): Int =
        maxOf(1, context.resources.displayMetrics.widthPixels / maxOf(1, width))

    fun isNetworkAvailable(context: Context): Boolean {
        // No connectivity service, or no active network, gives false.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    private fun prefs(context: Context) = PreferenceManager.getDefaultSharedPreferences(context)

    fun getBoolean(context: Context, key: String, default: Boolean = false): Boolean =
        prefs(context).getBoolean(key, default)

    fun putBoolean(context: Context, key: String, value: Boolean) {
        // apply writes to disk in the background, but a read that follows already sees the new
        // value.
        prefs(context).edit().putBoolean(key, value).apply()
    }

    /**
     * A missing key reads as an empty string.
     */
    fun getString(context: Context, key: String): String = prefs(context).getString(key, "") ?: ""

    /**
     * The value comes before the key, unlike in the getters, and a null value removes the key.
     */
    fun putString(context: Context, value: String?, key: String) {
        prefs(context).edit().putString(key, value).apply()
    }

    fun getInt(context: Context, key: String, default: Int = 0): Int = prefs(context).getInt(key, default)

    fun putInt(context: Context, value: Int, key: String) {
        prefs(context).edit().putInt(key, value).apply()
    }
}
