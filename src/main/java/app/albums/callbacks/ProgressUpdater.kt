/*
 * Shows the loading overlay with progress over the selected files; for example, 3 of 10 reads "3 /
 * 10".
 */
package app.albums.callbacks

import android.view.View
import app.binding.GalleryBinding
import com.syneza.newgalleryapp.ui.navigation_fragments.tabs.NewPicturesFragment
import kotlin.jvm.internal.Ref

fun  ProgressUpdater(fragment: NewPicturesFragment, progressCounter: Ref.IntRef) {
        val binding = fragment.binding as GalleryBinding
        binding.clLoading.visibility = View.VISIBLE
        binding.countText.text = "${progressCounter.element} / ${fragment.viewModel.selectedFiles.size}"
        // max is set before progress, because a progress above the old max would be clamped.
        binding.loadingBar.max = fragment.viewModel.selectedFiles.size
        binding.loadingBar.progress = progressCounter.element
    }
