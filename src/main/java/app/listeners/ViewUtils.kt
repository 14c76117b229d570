/*
 * Extension helpers for views and contexts plus two pieces of shared state: lastClickTime gates
 * every ThrottledClickListener, and toast holds the one toast on screen.
 */
package app.listeners

import android.content.Context
import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.ContextCompat

var lastClickTime: Long = 0L

var toast: Toast? = null

fun FrameLayout.hide() {
    this.visibility = View.GONE
}
fun FrameLayout.show() {
    this.visibility = View.VISIBLE
}
/**
 * Interval 0 makes the time check pass whenever the clock is at or past the last stamp, so clicks
 * are not throttled.
 */
fun View.setSafeClickListener(
    countClicks: Boolean = true,
    showRateUs: Boolean = true,
    action: () -> Unit,
) {
    setOnClickListener(
        ThrottledClickListener(
            countClicks = countClicks,
            action = action,
            view = this,
            intervalMs = 0L,
            showRateUs = showRateUs,
            type = 0
        )
    )
}

/**
 * Default interval is 400 ms; type 1 takes the same path as type 0 in ThrottledClickListener.
 */
fun View.setThrottledClickListener(
    intervalMs: Long = 400L,
    countClicks: Boolean = true,
    showRateUs: Boolean = true,
    action: () -> Unit,
) {
    setOnClickListener(
        ThrottledClickListener(
            countClicks = countClicks,
            showRateUs = showRateUs,
            action = action,
            view = this,
            intervalMs = intervalMs,
            type = 1
        )
    )
}

fun EditText.showError(message: String) {
    this.requestFocus()

    // setError with an icon needs the drawable's bounds set, so they take its intrinsic size.
    val icon = ContextCompat.getDrawable(context, 2131231203)?.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }

    this.setError(message, icon)
}

// Replaces any toast still on screen with the new message
fun Context.showToast(message: String) {
    toast?.cancel()
    toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
    toast?.show()
}

fun Context.saveBooleanPreference(value: Boolean) {
    val preferences = PreferenceManager.getDefaultSharedPreferences(this)
    // The key comes from a string resource, so one fixed key is overwritten on each call; apply
    // writes it asynchronously.
    val key = getString(2131886414)
    preferences.edit().putBoolean(key, value).apply()
}

// The helpers' ViewUtils.showToast(context, message) is AppUtils' toast, the one toast slot.
typealias ViewUtils = app.filemove.AppUtils
