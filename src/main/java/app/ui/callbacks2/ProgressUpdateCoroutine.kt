package app.ui.callbacks2

import android.view.View
import app.binding.GalleryFragmentBaseBinding
import com.syneza.newgalleryapp.ui.navigation_fragments.NewCopiedFilesFragment

// Shows the loading overlay with the number of processed files out of the selection.
fun NewCopiedFilesFragment.ProgressUpdateCoroutine(currentFileNumber: Int) {
    (binding as GalleryFragmentBaseBinding).clLoading.visibility = View.VISIBLE
    (binding as GalleryFragmentBaseBinding).sizeText.setText(
        "$currentFileNumber / ${viewModel.selectedFiles.size}"
    )
    (binding as GalleryFragmentBaseBinding).loadingProgress.max = viewModel.selectedFiles.size
    (binding as GalleryFragmentBaseBinding).loadingProgress.progress = currentFileNumber
}
