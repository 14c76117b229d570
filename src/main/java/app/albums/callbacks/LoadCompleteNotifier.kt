/*
 * Finishes a picture load: hides the loading overlay, pushes the new file list into the view
 * model, restores the current files when a reload was requested, shows a short toast, hides the
 * keyboard and resets the shared processed counter.
 */
package app.albums.callbacks

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import app.binding.GalleryBinding
import app.filemove.AppUtils
import app.folders.ProgressState
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.ui.navigation_fragments.tabs.NewPicturesFragment
import kotlin.jvm.internal.Ref

fun LoadCompleteNotifier(fragment: NewPicturesFragment, newList: List<FileModel>, reload: Ref.ObjectRef<Boolean>, mutableList: List<FileModel>) {
        Log.e("Tag", "dateleeeeee allllllll")
        (fragment.binding as GalleryBinding).clLoading.visibility = View.GONE
        fragment.viewModel.isMediaProgressShown.setValue(false)
        fragment.viewModel.updateFiles(newList)
        // reload is a shared mutable holder; the current list is replaced with mutableList only
        // when its element is true.
        if (reload.element == true) fragment.viewModel.setCurrentFiles(mutableList)
        fragment.scheduleRefresh()
        val activity = fragment.requireContext()
        // The previous toast in AppUtils.currentToast is cancelled first, so consecutive
        // completions do not queue toasts.
        AppUtils.currentToast?.cancel()
        AppUtils.currentToast = Toast.makeText(activity, R.string.there_hh, Toast.LENGTH_SHORT)
        AppUtils.currentToast?.show()
        (fragment.requireContext().getSystemService(
            Context.INPUT_METHOD_SERVICE) as? InputMethodManager?)?.hideSoftInputFromWindow(
            (fragment.binding as GalleryBinding).contentLayout.windowToken,
            0
        )
        ProgressState.processedCount = 0
        (fragment.binding as GalleryBinding).clLoading.visibility = View.GONE
    }
