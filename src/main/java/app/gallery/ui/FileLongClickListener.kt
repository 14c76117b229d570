/*
 * Long-pressing a file toggles its selection, switches the adapter into selection mode, rebinds
 * every row so the unchecked indicators appear, and then reports the new state through
 * onItemClicked.
 */
package app.gallery.ui

import android.view.View
import com.syneza.newgalleryapp.model.FileModel

class FileLongClickListener(val viewHolder: FileViewHolder, val position: Int, val adapter: FilesAdapter, val fileModel: FileModel) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        viewHolder.toggleSelection(position)
        adapter.selectionMode = true
        adapter.notifyDataSetChanged()
        adapter.onItemClicked(position, fileModel,adapter.dataList, adapter.selectionMode, adapter.selectedCount, adapter.selectedItems)
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }
}
