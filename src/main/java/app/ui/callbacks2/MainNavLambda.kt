/*
 * Dispatches one of the home screen's navigation actions, chosen by actionId, when invoked as a
 * no-argument function. Id 0 starts the in-app update check, 1 opens this app's notification
 * settings, 2 switches to the photos tab and any other value switches to the albums tab. Tab
 * switches log an analytics event first and then move the ViewPager without smooth scrolling.
 */
package app.ui.callbacks2

import analytics.Analytics
import android.content.Intent
import android.provider.Settings
import com.syneza.newgalleryapp.ui.navigation_fragments.NewMainFragment
import app.filemove.AnalyticsEvent

class MainNavLambda(private val fragment: NewMainFragment, private val actionId: Int) :
    Function0<Unit> {
    override fun invoke() {
        when (actionId) {
            0 -> {
                fragment.checkForInAppUpdate()
            }

            1 -> { // Notification settings action
                // The package extra tells the settings screen which app's notification settings to
                // show.
                val intent = Intent().apply {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra(
                        Settings.EXTRA_APP_PACKAGE,
                        fragment.context?.packageName
                    )
                }
                fragment.startActivity(intent)
            }

            2 -> { // Set current button to photos
                fragment.context?.let {
                    Analytics.logEvent(
                        it,
                        AnalyticsEvent.HOME_NAV_PHOTOS_PRESS
                    )
                }
                fragment.updateTabSelection(0)
                fragment.binding.viewPager.setCurrentItem(0, false);
            }

            else -> { // Set current button to albums
                fragment.context?.let {
                    Analytics.logEvent(
                        it,
                        AnalyticsEvent.HOME_NAV_ALBUMS_PRESS
                    )
                }
                // The event above is logged even when the switch is refused; a null
                // tabSwitchBlocked value also refuses it, because only an exact false passes.
                if (fragment.viewModel.tabSwitchBlocked.value == false && !fragment.viewModel.isTabSwitchLocked) {
                    fragment.updateTabSelection(1)

                    fragment.binding.viewPager.setCurrentItem(1, false);
                    fragment.viewModel.albumsTabOpened.value = true
                }
            }
        }
    }
}
