package handlers

import admanager.ConsentManager
import app.main.actions.PermissionHandler
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.syneza.newgalleryapp.ui.main.NewMainActivity

/**
 * The UMP consent update succeeded: the consent form is loaded and shown if required, then the start flow goes on
 * through the consent-complete holder (NewMainActivity.onConsentGatheringComplete), as after a failed update.
 */
class ConsentInfoSuccessListener(
    private val kind: Int,
    private val activity: NewMainActivity,
    private val consentManager: ConsentManager,
    private val onConsentComplete: PermissionHandler
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) {
            onConsentComplete.activity.onConsentGatheringComplete()
        }
    }
}
