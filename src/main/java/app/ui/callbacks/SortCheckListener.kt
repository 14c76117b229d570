/*
 * On each radio selection change, reads SortFragment.defaultInt and the zero-based position of the
 * checked button among the group's children.
 */
package app.ui.callbacks

import android.widget.RadioGroup
import com.syneza.newgalleryapp.ui.bottomsheetfragments.SortFragment

class SortCheckListener : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val x = SortFragment.defaultInt
        val index: Int = group.indexOfChild(group.findViewById(checkedId))
    }
}
