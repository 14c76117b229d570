/*
 * Routes one callback value from CopyMoveFragment according to the type fixed at construction.
 * Type 0 takes a DataModel and rebuilds the folder list on an IO coroutine tied to the fragment's
 * lifecycle. Types 1 and 2 take a Boolean and update the screen binding. Any other type takes a
 * String and hides the ad container. The cast in each branch throws if the value has another type.
 */
package app.ui.callbacks2

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.model.DataModel
import com.syneza.newgalleryapp.ui.navigation_fragments.CopyMoveFragment
import app.binding.AbstractListScreenBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listeners.*

class CopyMoveCallback(
    private val fragment: CopyMoveFragment,
    private val type: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (type) {
            0 -> (p1 as DataModel).also {
                // buildFolderList switches to Main itself around its view changes, so only the
                // list building runs on IO.
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    fragment.buildFolderList(it)
                }
            }

            1 -> (p1 as Boolean).also { applyState(it) }
            2 -> (p1 as Boolean).also { applyState(it) }
            else -> {
                (p1 as String)
                val binding = fragment.binding as AbstractListScreenBinding
                binding.flAd.hide()
            }
        }
    }
    // Type 1 shows or hides the content and dim views together. Any other type (here only 2
    // reaches it) sets the title and caption to the copy texts when true and to the move texts
    // when false.
    private fun applyState(it: Boolean){
        when (type) {
            1->   {
                Log.e("Tag", "loading00 $it")
                val binding = fragment.binding as AbstractListScreenBinding
                binding.contentLayout.visibility = if (it) View.VISIBLE else View.GONE
                binding.dimView.visibility = if (it) View.VISIBLE else View.GONE
            }else ->{
            if (it) {
                val binding = fragment.binding as AbstractListScreenBinding
                binding.titleView.text = fragment.requireContext().getString(R.string.copy_title)
                binding.captionView.text = fragment.requireContext().getString(R.string.copy_select_hint)
            } else {
                val binding = fragment.binding as AbstractListScreenBinding
                binding.titleView.text = fragment.requireContext().getString(R.string.move_title)
                binding.captionView.text = fragment.requireContext().getString(R.string.move_select_hint)
            }
        }


            }

        }

    }
