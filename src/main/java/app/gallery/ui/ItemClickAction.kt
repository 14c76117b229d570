/*
 * Callable click handler that dispatches on kind. With kind 0 it toggles the file while in
 * selection mode and then reports the click to FilesAdapter's callback; otherwise it forwards the
 * folder to FolderAdapter's callback.
 */
package app.gallery.ui

import androidx.recyclerview.widget.RecyclerView
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.model.FolderDetailsModel

// Click action shared by the files adapter (kind 0) and the folder adapter (any other kind)
class ItemClickAction(val adapter: RecyclerView.Adapter<*>,
                      val holder: RecyclerView.ViewHolder,
                      val position: Int,
                      val item: Any,
                      val kind:Int) : () -> Unit {
    override fun invoke() {
        when(kind){
            0 -> performClick()
            else -> performClick()
        }
    }

    fun performClick() {
        when(kind){
            // Kind 0 assumes a FilesAdapter, a FileViewHolder and a FileModel; any mismatch throws
            // ClassCastException.
            0 -> {
                (adapter as FilesAdapter).let {
                    if (it.selectionMode) (holder as FileViewHolder).toggleSelection(position)
                    // The callback receives the state after the toggle, so the count already
                    // includes or excludes this item.
                    it.onItemClicked(position, item as FileModel, it.dataList, it.selectionMode, it.selectedCount, it.selectedItems)
                }
            }else -> {
                (adapter as FolderAdapter).onItemClicked.invoke(position, "FolderClick", item as FolderDetailsModel, null)
            }
        }


    }





}
