/*
 * Handles the rate-us sheet buttons: id 0 only dismisses it, while any other id submits the star
 * rating, sending low ratings to a feedback e-mail chooser and the rest to the store page.
 */
package app.ui.callbacks

import android.content.Intent
import android.net.Uri
import analytics.Analytics
import app.filemove.AnalyticsEvent
import app.listeners.AppState
import app.filemove.AppUtils
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.ui.bottomsheetfragments.RateUsFragment

class RateUsLambda(
    val fragment: RateUsFragment,
    val actionId: Int
) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> perform()
            else -> perform()
        }
    }
}

internal fun RateUsLambda.perform() {
    when (actionId) {
        0 -> fragment.dismiss()
        else -> {
            // Submitting clears the shared AppState flag and saves "key_rating_complete" before
            // any app is opened, so the rating counts as done even if launching fails.
            AppState.isRateUsShowing = false
            fragment.dismiss()
            AppUtils.putBoolean(fragment.requireContext(), "key_rating_complete", true)
            // Check if the rating is between 1 and 4, inclusive
            if (fragment.binding.ratingBar.rating in 1f..4f) {
                fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.RATE_FEEDBACK_PRESS) }
                // Open the email picker with a default email address
                val emailIntent = Intent(Intent.ACTION_SENDTO)
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle that
                // scheme.
                emailIntent.data = Uri.parse("mailto:feedback@gallery.example")
                fragment.startActivity(
                    Intent.createChooser(
                        emailIntent,
                        fragment.getString(R.string.choose_an_email_app)
                    )
                )
            }
            // Any other rating
            else {
                fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.RATE_RATE_US_PRESS) }
                // Open the app's Play Store page for rating
                val context = fragment.requireContext()
                val appUrl = "https://play.google.com/store/apps/details?id=APP_PACKAGE_NAME"

                val iNet = Intent(Intent.ACTION_VIEW, Uri.parse(appUrl))

                try {
                    context.startActivity(iNet)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
