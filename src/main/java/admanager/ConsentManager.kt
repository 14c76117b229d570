package admanager

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/** Holds the UMP consent information for the start flow; one per process ([instance]). */
class ConsentManager(activity: Activity) {
    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(activity)

    companion object {
        @Volatile
        var instance: ConsentManager? = null
    }
}
