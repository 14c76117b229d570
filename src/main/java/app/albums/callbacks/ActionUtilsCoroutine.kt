/*
 * Hands the view model's selected files to newActionUtils.hideFiles with argument 0 and an
 * ActionCallback holding id 2, the fragment, files and dates.
 */
package app.albums.callbacks

import com.syneza.newgalleryapp.ui.navigation_fragments.tabs.NewPicturesFragment
import lambdas.ActionCallback

class ActionUtilsCoroutine(private val fragment: NewPicturesFragment, private val files: List<Any?>, private val dates: List<Any?>) {
    fun execute() {
        fragment.newActionUtils.hideFiles(fragment.viewModel.selectedFiles,
            fragment.requireContext(), 0, ActionCallback(2, fragment, files, dates))
    }
}
