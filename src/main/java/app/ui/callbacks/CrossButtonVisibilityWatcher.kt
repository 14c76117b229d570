/*
 * Shows the ivCross view of a bottom sheet's text field while the field holds text and hides it
 * once the field is empty, using the mode given at construction to pick which sheet's binding to
 * change.
 */
package app.ui.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syneza.newgalleryapp.ui.bottomsheetfragments.ForgotFragment
import com.syneza.newgalleryapp.ui.bottomsheetfragments.NewFolderBottomSheetFragment
import com.syneza.newgalleryapp.ui.bottomsheetfragments.RenameFragment

internal class CrossButtonVisibilityWatcher(
    private val fragment: BottomSheetDialogFragment,
    private val mode: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // requireNotNull throws if a null sequence arrives. GONE rather than INVISIBLE lets the
        // layout reclaim the icon's space.
        val visibility = if (requireNotNull(s).isNotEmpty()) View.VISIBLE else View.GONE
        // The mode must match the fragment's real type: 0 casts to ForgotFragment, 1 to
        // NewFolderBottomSheetFragment, and any other value to RenameFragment, so a mismatch
        // throws ClassCastException.
        when (mode) {
            0 -> (fragment as ForgotFragment).binding.ivCross.visibility = visibility
            1 -> (fragment as NewFolderBottomSheetFragment).binding.ivCross.visibility = visibility
            else -> (fragment as RenameFragment).binding.ivCross.visibility = visibility
        }
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
