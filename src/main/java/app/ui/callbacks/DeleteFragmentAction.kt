/*
 * Handles the two buttons of the delete confirmation sheet. Action 0 logs the allow event, removes
 * the sheet, posts ShowBottomSheet(false) and sends an empty "Delete Request" fragment result to
 * the activity. Any other action logs the deny event and posts through CodeNames.
 */
package app.ui.callbacks

import analytics.Analytics
import android.os.Bundle
import android.util.Log
import app.filemove.AnalyticsEvent
import app.filemove.AppUtils
import com.syneza.newgalleryapp.model.ShowBottomSheet
import com.syneza.newgalleryapp.ui.bottomsheetfragments.DeleteFragment
import app.http.CodeNames

internal class DeleteFragmentAction(
    private val fragment: DeleteFragment,
    private val action: Int
) : Function0<Unit> {

    override fun invoke() {
        when (action) {
            0 -> {
                fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.PHOTOS_DELETE_ALLOW_PRESS) }
                // The view model is read before the fragment is removed, so the sheetLive update
                // below does not go through a removed fragment.
                val galleryViewModel = fragment.viewModel
                Log.e("TAG", "dele " + galleryViewModel.selectedFiles.size)
                AppUtils.removeFragment(fragment.requireActivity(), fragment)
                galleryViewModel.sheetLive.value = ShowBottomSheet(false)
                // The result bundle is empty, so its listener must take the selection from
                // elsewhere. The call is skipped if the fragment is already detached.
                fragment.activity?.let { activity ->
                    activity.supportFragmentManager
                        .setFragmentResult("Delete Request", Bundle())
                }
            }

            else -> {
                fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.PHOTOS_DELETE_DENY_PRESS) }
                CodeNames.postBottomSheet(
                    false,
                    "",
                    fragment.viewModel.sheetLive
                )
            }
        }
    }
}
