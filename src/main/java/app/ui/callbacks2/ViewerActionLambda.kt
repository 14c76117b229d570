/*
 * Runs one image-viewer toolbar action, selected by actionId, when invoked as a no-argument
 * function. Ids 0, 3 and 4 post a bottom-sheet request to the viewModel's sheetLive, 1 shares the
 * current file, 2 pops the back stack, 5 hands the file to fileOperations for deletion and any
 * other id toggles the favorite state. Each branch logs its analytics event first, and only while
 * the fragment is attached to a context.
 */
package app.ui.callbacks2

import analytics.Analytics
import android.content.Context
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.net.toUri
import app.http.CodeNames.postBottomSheet
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.model.ShowBottomSheet
import com.syneza.newgalleryapp.ui.navigation_fragments.NewImageViewerFragment
import app.filemove.AnalyticsEvent
import app.filemove.AppUtils

class ViewerActionLambda(private val fragment: NewImageViewerFragment, private val actionId: Int) :
    Function0<Unit> {
    override fun invoke() {
        when (actionId) {
            0 -> { // 'More Actions' button click
                fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.PHOTOS_MORE_PRESS) }
                Log.e(
                    "NewImageViewerFragment",
                    "listeners: More Actions " + ShowBottomSheet(true, "More Actions")
                )
                postBottomSheet(true, "More Actions", fragment.viewModel.sheetLive)
            }

            1 -> { // 'Share' button click
                fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.PHOTOS_SHARE_PRESS) }
                val currentImageUri = fragment.fileModel?.fileUri?.toUri()
                // Sharing does nothing when the file has no URI string.
                if (currentImageUri != null) {
                    fragment.viewModel.shareImage(fragment.requireContext(), currentImageUri)
                }
            }

            2 -> { // Back button click
                fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.PHOTOS_BACK_PRESS) }
                fragment.fragmentManager?.popBackStack()
            }

            3 -> { // 'Set As' button click
                fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.PHOTOS_SET_AS_PRESS) }
                postBottomSheet(true, "SetWallpaper", fragment.viewModel.sheetLive)
            }

            4 -> { // 'Details' button click
                fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.PHOTOS_DETAILS_PRESS) }
                postBottomSheet(true, "Details", fragment.viewModel.sheetLive)
            }

            5 -> { // 'Delete' button click
                fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.PHOTOS_DELETE_PRESS) }
                // The file is wrapped in a one-item list, and fileModel must be set or the !!
                // throws.
                fragment.fileOperations.deleteFiles(
                    listOf(fragment.fileModel!!),
                    fragment.requireContext(),
                    fragment.intentSenderLauncher
                )
            }

            else -> { // 'Favorite' button click
                fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.PHOTOS_ADD_FAV_PRESS) }
                // The current flag decides the direction: true removes the favorite through
                // setNotFavorite, false marks it, fills the heart icon and stores it in the repo.
                if (fragment.fileModel!!.favorite) {
                    NewImageViewerFragment.setNotFavorite(fragment)
                } else {
                    fragment.defaultLabel =
                        fragment.requireContext().resources.getString(R.string.toast_file_added)
                    fragment.binding.ivFav.setImageResource(R.drawable.ic_favourites_filled)
                    fragment.fileModel?.favorite = true
                    fragment.fileModel?.let { fragment.viewModel.repo.insertFavSingle(it) }
                }
                // Cancelling the previous toast keeps rapid taps from queuing messages; the new
                // toast shows whatever defaultLabel holds, which this branch sets only when
                // adding.
                AppUtils.currentToast?.cancel()
                AppUtils.currentToast = Toast.makeText(
                    fragment.requireContext(),
                    fragment.defaultLabel,
                    Toast.LENGTH_SHORT
                )
                AppUtils.currentToast?.show()

                // getSystemService returns a plain Object, so the type check guards the cast
                // before the keyboard is hidden.
                val imm =
                    fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
                if (imm is InputMethodManager) {
                    imm.hideSoftInputFromWindow(fragment.binding.root.windowToken, 0)
                }
                // Setting this tells observers that the set of favorites changed.
                fragment.viewModel.favoritesChanged.value = true
            }
        }
    }
}
