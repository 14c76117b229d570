/*
 * Starts loading on the copy/move screen by making the middle divider and root layout visible;
 * hideLoading hides both again.
 */
package app.ui.callbacks2

import android.view.View
import com.syneza.newgalleryapp.ui.navigation_fragments.CopyMoveFragment
import app.binding.AbstractListScreenBinding

suspend fun CopyMoveFragment.showLoading() {
    val binding = binding as AbstractListScreenBinding
    binding.middleDivider.visibility = (View.VISIBLE)
    binding.rootLayout.visibility = (View.VISIBLE)
}
