/*
 * Runs one Settings screen action, chosen by the actionType fixed at construction: opening the
 * language screen, showing a locker or rate-us dialog, going back, sharing the app, or opening the
 * privacy policy. All dialogs follow one pattern. The new fragment is stored in
 * AppUtils.currentDialog and shown from there through a fresh transaction on the host activity's
 * supportFragmentManager. Analytics logging uses context?.let and is skipped when the fragment is
 * detached, whereas requireContext and requireActivity throw in that case.
 */
package app.ui.callbacks2

import analytics.Analytics
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import app.filemove.AnalyticsEvent
import app.filemove.AppUtils
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.ui.bottomsheetfragments.RateUsFragment
import com.syneza.newgalleryapp.ui.language.LanguageActivity
import com.syneza.newgalleryapp.ui.navigation_fragments.LockerBottomSheetFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.SettingFragment
import helpers.ResultUtils

/**
 * Click actions of SettingFragment, selected by [actionIndex].
 */
class SettingActions(
    private val fragment: SettingFragment,
    private val actionType: Int
) : () -> Unit {
    override fun invoke() {
        fragment.apply {
            when (actionType) {
                0 -> { // language press
                    context?.let { Analytics.logEvent(it, AnalyticsEvent.SETTINGS_LANGUAGE_PRESS) }
                    startActivity(Intent(requireContext(), LanguageActivity::class.java))
                }
                1 -> { // app locker press
                    context?.let { Analytics.logEvent(it, AnalyticsEvent.SETTINGS_APP_LOCKER_PRESS) }
                    val hostActivity = requireActivity()
                    // Both locker branches open the same bottom sheet. They differ only in the
                    // key_is_vault_fragment argument, false here for the app locker, and in the
                    // dialog tag.
                    val lockerFragment = LockerBottomSheetFragment()
                    val bundle = Bundle()
                    bundle.putBoolean("key_is_vault_fragment", false)
                    lockerFragment.arguments = bundle
                    AppUtils.currentDialog = lockerFragment
                    if (!lockerFragment.isVisible) {
                        val transaction = hostActivity.supportFragmentManager.beginTransaction()
                        AppUtils.currentDialog?.show(transaction, "AppLockerSettingFragment")
                    }
                }
                2 -> { // vault locker press
                    context?.let { Analytics.logEvent(it, AnalyticsEvent.SETTINGS_VAULT_LOCKER_PRESS) }
                    val hostActivity = requireActivity()
                    val lockerFragment = LockerBottomSheetFragment()
                    val bundle = Bundle()
                    // The true value makes the same sheet act for the vault locker.
                    bundle.putBoolean("key_is_vault_fragment", true)
                    lockerFragment.arguments = bundle
                    AppUtils.currentDialog = lockerFragment
                    if (!lockerFragment.isVisible) {
                        val transaction = hostActivity.supportFragmentManager.beginTransaction()
                        AppUtils.currentDialog?.show(transaction, "VaultSettingFragment")
                    }
                }
                3 -> { // back button
                    // When fragmentManager is null nothing is popped, but the log line still runs.
                    fragmentManager?.popBackStack()
                    Log.e("TAG", "onCreate: setting back")
                }
                4 -> { // rate us press
                    context?.let { Analytics.logEvent(it, AnalyticsEvent.SETTINGS_RATE_US_PRESS) }
                    val hostActivity = requireActivity()
                    // Rate us logs first, then shows RateUsFragment through the shared dialog
                    // reference with the tag RateUsFragment.
                    val rateUsFragment = RateUsFragment()
                    AppUtils.currentDialog = rateUsFragment
                    if (!rateUsFragment.isVisible) {
                        val transaction = hostActivity.supportFragmentManager.beginTransaction()
                        AppUtils.currentDialog?.show(transaction, "RateUsFragment")
                    }
                }
                5 -> { // share btn
                    context?.let { Analytics.logEvent(it, AnalyticsEvent.SETTINGS_SHARE_PRESS) }
                    val context = requireContext()
                    try {
                        // Builds a plain-text send intent carrying the install message;
                        // startActivity throws ActivityNotFoundException when no app can receive
                        // it.
                        val intent = Intent("android.intent.action.SEND")
                            .setFlags(268435456)
                            .setAction("android.intent.action.SEND")
                            .putExtra(
                                "android.intent.extra.TEXT",
                                "Please Install App\n https://play.google.com/store/apps/details?id=YOUR_APP_ID&referrer=utm_source%3DHomeShare"
                            )
                            .setType("text/plain")
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                        // With no receiving app the user sees the no_app_found message, which
                        // replaces any toast already held in AppUtils.currentToast.
                        val message = context.resources.getString(R.string.no_app_found)
                        AppUtils.currentToast?.cancel()
                        AppUtils.currentToast =
                            Toast.makeText(context, message, Toast.LENGTH_SHORT)
                        AppUtils.currentToast?.show()
                    }
                }
                else -> { // privacy policy
                    // Every actionType above 5 lands here; resume handling in ResultUtils is
                    // turned off for this context before the view intent is started.
                    context?.let { ResultUtils.setResumeHandlingEnabled(it, false) }
                    context?.let { Analytics.logEvent(it, AnalyticsEvent.SETTINGS_PRIVACY_PRESS) }
                    val context = requireContext()
                    // Any exception from starting the view intent is only printed, so a failure
                    // leaves the user on the settings screen with no message.
                    try {
                        context.startActivity(
                            Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("https://policy.example/privacy/")
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
