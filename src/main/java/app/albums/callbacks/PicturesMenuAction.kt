/*
 * Carries out one menu or toolbar action on NewPicturesFragment, chosen by the integer actionId
 * passed at construction. Because the class is itself a () -> Unit, an instance can be handed over
 * as a plain callback and run later through invoke. Ids 1 to 4 act on the view model's
 * selectedFiles and show a toast instead when it is empty, id 0 ends selection mode, and the rest
 * open screens, sheets, the popup menu or the camera. Any id outside 0 to 12 refreshes the ad.
 * showToast cancels the toast held in AppUtils.currentToast before showing its own.
 */
package app.albums.callbacks

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import app.binding.GalleryBinding
import app.filemove.AnalyticsEvent
import app.filemove.AppUtils
import app.http.CodeNames
import app.listeners.ViewUtils
import app.listeners.*
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.model.ReplaceFragmentModel
import com.syneza.newgalleryapp.ui.VaultLockerActivity
import com.syneza.newgalleryapp.ui.navigation_fragments.tabs.NewPicturesFragment
import kotlinx.coroutines.launch

class PicturesMenuAction(
    private val fragment: NewPicturesFragment,  private val actionId: Int
) : () -> Unit {

    override fun invoke() {

        when (actionId) {
            0 -> {
                // Cancelling selection flags the view model first, clears the adapter's selection
                // and the loading state, and empties selectedFiles last.
                fragment.viewModel.selectionCancelled.value = true
                fragment.pictureAdapter?.clearSelection(false)
                fragment.viewModel.isLoading.set(false)
                fragment.isFirstLoad = false
                fragment.viewModel.selectionMode.value = false

                fragment.viewModel.selectedFiles.clear()
            }
            1 -> {
                // An empty selection shows the please-select toast instead; ids 2 and 3 use the
                // same check, and id 4 applies it after its vault check.
                if(fragment.viewModel.selectedFiles?.size!! > 0) {
                    // Analytics is logged only while the fragment still has a context; the sheet
                    // itself is requested by posting "More Actions" to sheetLive.
                    fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.NAV_PHOTOS_SELECT_VER_MENU_PRESS) }
                    CodeNames.postBottomSheet(true,"More Actions", fragment.viewModel.sheetLive)
                }
                else{
                    showToast(
                        fragment.requireContext(),
                        fragment.requireContext().getString(R.string.please_select_something_toast)
                    )
                }
            }
            2 -> {
                if(fragment.viewModel.selectedFiles?.size!! > 0) {
                    fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.NAV_PHOTOS_SELECT_DELETE_PRESS) }
                    // Deletion is handed to newActionUtils together with the fragment's
                    // intentSenderLauncher, so any request it launches goes through the fragment.
                    fragment.newActionUtils.deleteFiles(
                        fragment.viewModel.selectedFiles!!,
                        fragment.requireContext(),
                        fragment.intentSenderLauncher
                    )
                }
                else{
                    showToast(
                        fragment.requireContext(),
                        fragment.requireContext().getString(R.string.please_select_something_toast)
                    )
                }
            }
            3->{
                if(fragment.viewModel.selectedFiles?.size!! > 0) {
                    fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.NAV_PHOTOS_SELECT_SHARE_PRESS) }
                    //Check If more than 1 files are present
                    if (fragment.viewModel.selectedFiles?.size!! > 1) {
                        fragment.viewModel.shareAll(fragment.requireContext())
                    } else {
                        // With exactly one file its fileUri is parsed and shared; a null fileUri
                        // makes the action do nothing, with no toast.
                        val uri = fragment.viewModel.selectedFiles[0].fileUri?.let { Uri.parse(it) }
                        if (uri != null) {
                            fragment.viewModel.shareImage(fragment.requireContext(), uri)
                        }
                    }
                }
                else{
                    showToast(
                        fragment.requireContext(),
                        fragment.requireContext().getString(R.string.please_select_something_toast)
                    )
                }
            }
            4->{
                //Check if vault is not set up.
                val isVaultSetup = !AppUtils.getString(fragment.requireContext(), "key_vault_lock_pin").isNullOrEmpty()
                // The vault counts as set up when either a pin or a pattern string is stored; only
                // when both are null or empty is the lock refused.
                if(!isVaultSetup && AppUtils.getString(fragment.requireContext(), "key_vault_lock_pattern").isNullOrEmpty()){
                    showToast(
                        fragment.requireContext(),
                        fragment.requireContext().getString(R.string.vault_not_setup_msg)
                    )
                    // Returning here happens before restartPending is set.
                    return
                }

                if (fragment.viewModel.selectedFiles!!.size > 0 ) {
                    // Set only with a selection, so that the result of its request starts the lock.
                    fragment.viewModel.restartPending = true
                    fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.NAV_PHOTOS_SELECT_LOCK_PRESS) }
                    // From Android R (API 30) the files go through trashFiles with the launcher;
                    // older versions call startLoading directly.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        fragment.newActionUtils.trashFiles(
                            fragment.viewModel.selectedFiles!!,
                            fragment.requireContext(),
                            fragment.intentSenderLauncher
                        )
                    }
                    else{
                        fragment.startLoading()
                    }
                }
                else{
                    showToast(
                        fragment.requireContext(),
                        fragment.requireContext().getString(R.string.please_select_something_toast)
                    )
                }
            }
            5->{
                fragment.popupWindow.dismiss()
                fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.VER_MENU_PRIVATE_FOLDER_PRESS) }
                fragment.startActivity(
                    Intent(
                        fragment.requireActivity(),
                        VaultLockerActivity::class.java
                    )
                )
            }
            6->{
                fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.VER_MENU_SETTINGS_PRESS) }
                // Settings are reached by posting a ReplaceFragmentModel naming "SettingFragment"
                // to replaceFragment, after which the popup is closed.
                fragment.viewModel.replaceFragment.setValue(ReplaceFragmentModel(true,"SettingFragment"))
                fragment.popupWindow.dismiss()

            }
            7->{
                fragment.requireActivity().finish()
            }
            8->{
                // Compression runs in the fragment's lifecycleScope, so it is cancelled when that
                // lifecycle is destroyed.
                fragment.lifecycleScope.launch {
                    fragment.startCompressImageCoroutine()
                }
            }
            9->{
                fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.HOME_CAMERA_PRESS) }
                // The camera is opened through the still-image capture action string rather than a
                // specific app.
                fragment.startActivity(Intent("android.media.action.STILL_IMAGE_CAMERA"))
            }
            10->{
                fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.HOME_FILTER_PRESS) }
                // isFolderFilter is cleared before the "Filter" sheet is posted, so whatever reads
                // it sees this as the non-folder filter.
                fragment.viewModel.isFolderFilter = false
                CodeNames.postBottomSheet(true,"Filter", fragment.viewModel.sheetLive)
            }
            11->{
                fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.HOME_VER_MENU_PRESS) }
                // The popup is anchored below ivBack, shifted 16 px left and 8 px down.
                fragment.popupWindow.showAsDropDown((fragment.binding as GalleryBinding).ivBack , -16, 8)
            }
            // Id 12 hides the top ad container, and every unlisted id falls through to refreshAd.
            12->{
                (fragment.binding as GalleryBinding).flAdTop.hide()
            }
            else->{fragment.refreshAd()}

        }


    }

    // Cancels the toast still on screen before showing the new one
    private fun showToast(context: Context, message: String) {
        AppUtils.currentToast?.cancel()
        val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        // Keeping the toast in the shared AppUtils.currentToast lets the next showToast call, or
        // other code reading that field, cancel it.
        AppUtils.currentToast = toast
        toast?.show()
    }
}
