/*
 * Turns one albums-screen action into a no-argument callback chosen by mode, so instances can be
 * handed out as click or load handlers. invoke reaches runAction, which dispatches on the same
 * mode. The actions open the vault activity, request the settings screen, show the overflow popup,
 * clear or open search, create a folder, hide the button bar or the footer ad frame, and, for any
 * unlisted mode, refresh ads. Several branches log an analytics event first through
 * fragment.context, so the event is skipped while the fragment has no context.
 */
package app.albums.callbacks

import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.binding.CardFormBinding
import app.filemove.AnalyticsEvent
import app.filemove.AppUtils
import app.listeners.ViewUtils
import app.listeners.*
import com.syneza.newgalleryapp.model.ReplaceFragmentModel
import com.syneza.newgalleryapp.ui.VaultLockerActivity
import com.syneza.newgalleryapp.ui.bottomsheetfragments.NewFolderBottomSheetFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.tabs.NewAlbumsFragment

class AlbumsMenuAction(
    private val fragment: NewAlbumsFragment,
    private val mode: Int
) : Function0<Unit> {

    override fun invoke() {
        // Both branches call runAction, so every mode ends up there.
        when (mode) {
            0, 1, 2, 3, 4, 5, 6, 7, 8 -> runAction()
            else -> runAction()
        }
    }

    private fun runAction() {
        when (mode) {
            0 -> {
                fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.ALBUMS_VER_MENU_PRIV_FOLD_PRESS) }
                // The popup is dismissed before the vault activity is started.
                fragment.popupWindow.dismiss()
                fragment.startActivity(Intent(fragment.requireActivity(), VaultLockerActivity::class.java))
            }

            1 -> {
                fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.ALBUMS_VER_MENU_SETTINGS_PRESS) }
                // Settings is not opened here. A ReplaceFragmentModel naming "SettingFragment" is
                // set on replaceFragment for its observer to act on.
                fragment.viewModel.replaceFragment.value = ReplaceFragmentModel(true, "SettingFragment")
                fragment.popupWindow.dismiss()
            }

            2 -> {
                fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.ALBUMS_VER_MENU_PRESS) }
                // The overflow popup is anchored below iconThree.
                fragment.popupWindow.showAsDropDown((fragment.binding as CardFormBinding).iconThree)
            }

            3 -> (fragment.binding as CardFormBinding).inputField.text.clear()

            4 -> {
                fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.ALBUMS_CREATE_FOLDER_PRESS) }
                val sheet = fragment.requireActivity()
                // A new sheet instance replaces any earlier one in currentBottomSheet before the
                // check. It is shown through a transaction on the activity's fragment manager,
                // tagged "NewFolderFragment".
                AppUtils.currentBottomSheet = NewFolderBottomSheetFragment()
                if (AppUtils.currentBottomSheet?.isVisible == false) {
                    val fragmentManager = sheet.supportFragmentManager
                    AppUtils.currentBottomSheet?.show(
                        fragmentManager.beginTransaction(),
                        "NewFolderFragment"
                    )
                }
                fragment.viewModel.optionsVisible.value = false
            }

            5 -> {
                fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.ALBUMS_SEARCH_PRESS) }
                (fragment.binding as CardFormBinding).apply {
                    // Search mode disables pull-to-refresh and swaps rootLayout for contentLayout.
                    // Focus and the soft keyboard then go to inputField, so typing can start at
                    // once.
                    swipeRefreshLayout.isEnabled = false
                    contentLayout.visibility = View.VISIBLE
                    rootLayout.visibility = View.GONE
                }
                fragment.viewModel.optionsVisible.value = false

                (fragment.binding as CardFormBinding).inputField.requestFocus()
                ((fragment.binding as CardFormBinding).inputField.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput((fragment.binding as CardFormBinding).inputField, 0)
            }

            6 -> fragment.clearSearch()

            7 -> (fragment.binding as CardFormBinding).buttonBar.visibility = View.GONE

            // Mode 8 hides the footer ad frame. The else branch below refreshes ads;
            // AlbumsObserver passes mode 9 as a banner's onLoad callback, so that call ends there.
            8 -> (fragment.binding as CardFormBinding).footerFrame.hide()

            else -> fragment.refreshAds()
        }
    }
}
