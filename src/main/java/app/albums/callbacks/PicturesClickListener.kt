/*
 * Handles two kinds of click on the pictures screen, chosen by action: 0 logs a premium-press
 * analytics event and opens the premium dialog, and any other value opens the
 * permission-management bottom sheet.
 */
package app.albums.callbacks

import android.view.View
import androidx.fragment.app.FragmentTransaction
import analytics.Analytics
import app.filemove.AnalyticsEvent
import app.filemove.AppUtils
import com.syneza.newgalleryapp.ui.bottomsheetfragments.ManagePermissionFragment
import com.syneza.newgalleryapp.ui.main.NewMainActivity
import com.syneza.newgalleryapp.ui.navigation_fragments.tabs.NewPicturesFragment

class PicturesClickListener(private val fragment: NewPicturesFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.HOME_PREMIUM_PRESS) }
                // The host listener is cast to NewMainActivity; nothing happens when it is null.
                fragment.hostListener?.let { (it as NewMainActivity).showPremiumDialog() }
            }

            else -> {
                val activity = fragment.requireActivity()
                // A new sheet is created on each click and stored in AppUtils.currentBottomSheet,
                // replacing any earlier reference. It is then shown under the tag
                // ManagePermissionFragment.
                AppUtils.currentBottomSheet = ManagePermissionFragment()
                if (!AppUtils.currentBottomSheet!!.isVisible) {
                    val beginTransaction: FragmentTransaction = activity.supportFragmentManager
                        .beginTransaction()
                    val fragment = AppUtils.currentBottomSheet
                    fragment?.show(beginTransaction, "ManagePermissionFragment")
                }
            }
        }
    }
}
