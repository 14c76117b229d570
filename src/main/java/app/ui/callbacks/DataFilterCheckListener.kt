package app.ui.callbacks

import android.widget.RadioGroup
import com.syneza.newgalleryapp.ui.bottomsheetfragments.DataFilterFragment
import app.filemove.AppUtils

/**
 * Records the chosen radio button by its position among the group's children, not by its view id.
 */
internal class DataFilterCheckListener(
    private val fragment: DataFilterFragment
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, i: Int) {
        // A null group throws IllegalArgumentException here.
        val radioGroup = requireNotNull(group)
        // An id with no matching child gives an index of -1.
        val selectedIndex = radioGroup.indexOfChild(radioGroup.findViewById(i))

        // The folder screen keeps its own saved filter choice.
        if (!fragment.viewModel.isFolderMode) {
            AppUtils.putInt(fragment.requireContext(), selectedIndex, "data_filter_check")
        } else {
            AppUtils.putInt(
                fragment.requireContext(),
                selectedIndex,
                "data_filter_check_folder"
            )
        }
    }
}
