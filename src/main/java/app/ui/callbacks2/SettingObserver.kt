/*
 * Observer callback for SettingFragment. Index 0 shows or hides the premium group from a Boolean,
 * and any other index pops the back stack when the posted ReplaceFragmentModel names
 * FolderLockedFileFragment.
 */
package app.ui.callbacks2

import com.syneza.newgalleryapp.model.ReplaceFragmentModel
import com.syneza.newgalleryapp.ui.navigation_fragments.SettingFragment

class SettingObserver(
    private val fragment: SettingFragment,
    private val actionType: Int
) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        fragment.apply {
            when (actionType) {
                0 -> {
                    // premium users do not see the premium group
                    val booleanValue = obj as Boolean
                    // obj must be a non-null Boolean; null or another type throws at the cast.
                    binding.grpPremium.visibility = if (booleanValue) 8 else 0
                }
                else -> {
                    val replaceFragmentModel = obj as ReplaceFragmentModel
                    if (replaceFragmentModel.type == "FolderLockedFileFragment") {
                        fragmentManager?.popBackStack()
                    }
                }
            }
        }
    }

}
