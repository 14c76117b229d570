package admanager

import android.content.Context
import com.google.android.ump.UserMessagingPlatform

/** Ad helpers of the start flow. */
object AdUtils {
    /** Whether consent lets the app ask for ads (UMP). */
    fun canRequestAds(context: Context): Boolean =
        UserMessagingPlatform.getConsentInformation(context).canRequestAds()
}
