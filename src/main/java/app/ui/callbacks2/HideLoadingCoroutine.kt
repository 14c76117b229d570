/*
 * Ends loading on the copy/move screen by replacing the adapter data with selectedItems, then
 * hiding the root layout and the middle divider.
 */
package app.ui.callbacks2

import android.view.View
import com.syneza.newgalleryapp.ui.navigation_fragments.CopyMoveFragment
import app.binding.AbstractListScreenBinding

suspend fun CopyMoveFragment.hideLoading() {
    folderAdapter.replaceData(selectedItems)
    val binding = binding as AbstractListScreenBinding
    binding.rootLayout.visibility = (View.GONE)
    binding.middleDivider.visibility = (View.GONE)
}
