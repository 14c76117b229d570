package app.ui.callbacks2

import android.widget.Toast
import analytics.Analytics
import app.filemove.AnalyticsEvent
import app.filemove.AppUtils
import app.folders.ProgressState
import app.http.CodeNames
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.model.ShowBottomSheet
import com.syneza.newgalleryapp.ui.navigation_fragments.CopyOfNewImageViewerFragment

fun deleteCompletion(fragment: CopyOfNewImageViewerFragment) {
    // The sheet is hidden only when the current one is the delete sheet, so other open sheets are
    // left alone.
    if (((fragment.viewModel.sheetLive.value as ShowBottomSheet?)?.type == "Delete")) CodeNames.postBottomSheet(false, "", fragment.viewModel.sheetLive)
    val context = fragment.requireContext()
    AppUtils.currentToast?.cancel()
    val toast = Toast.makeText(context, R.string.deleted, Toast.LENGTH_SHORT)
    AppUtils.currentToast = toast
    toast.show()
    // The event is logged only while the fragment still has a context.
    fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.PHOTOS_DELETE_ALLOW_PRESS) }
    // The progress reset and the delete flag are cleared last, after the toast and the analytics
    // event.
    ProgressState.progress = 0
    fragment.viewModel.deleteInProgress = false
}
