/*
 * Bundles several SortFragment actions into one no-argument function selected by kind. Kind 0
 * hides the more-options group and shows the sort group and label. Kind 1 posts a false sheet
 * state and requests a switch to SettingFragment. Kind 2 removes the fragment from its activity,
 * then posts a false sheet state. Any other kind launches an empty coroutine on the IO dispatcher.
 */
package app.ui.callbacks

import android.view.View
import app.http.CodeNames.postBottomSheet
import com.syneza.newgalleryapp.model.ReplaceFragmentModel
import com.syneza.newgalleryapp.ui.bottomsheetfragments.SortFragment
import kotlinx.coroutines.Dispatchers
import app.filemove.AppUtils
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class SortActionLambda(
    private val fragment: SortFragment,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        val s = fragment
        when (kind) {
            0 -> {
                s.binding.rgMore.visibility = View.GONE
                s.binding.groupSort.visibility = View.VISIBLE
                s.binding.tvSortBy.visibility = View.VISIBLE
            }
            1 -> {
                postBottomSheet(false, "", s.viewModel.sheetLive)
                s.viewModel.replaceFragment.setValue(ReplaceFragmentModel(true, "SettingFragment"))
            }
            2 -> {
                AppUtils.removeFragment(s.requireActivity(), s)
                postBottomSheet(false, "", s.viewModel.sheetLive)
            }
            else -> {
                s.lifecycleScope.launch(Dispatchers.IO) { }
            }
        }
    }
}
