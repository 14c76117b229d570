/*
 * Holds a file cell's binding and flips the selection of the item at a given adapter position. It
 * keeps the adapter's selectedItems and selectedCount in step with that item's isChecked flag.
 */
package app.gallery.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractBadgeBinding
import com.syneza.newgalleryapp.model.FileModel

class FileViewHolder(val adapter: FilesAdapter, val binding: AbstractBadgeBinding) : RecyclerView.ViewHolder(binding.root) {

    fun toggleSelection(position: Int) {
            val item = adapter.dataList[position]
            // Header rows are ignored, so toggling a DateSelect position changes nothing.
            if (item is FileModel) {
                item.isChecked = !item.isChecked
                if (item.isChecked) {
                    adapter.selectedItems.add(item)
                    adapter.selectedCount++
                    adapter.notifyItemChanged(position)

                } else {
                    adapter.selectedItems.remove(item)
                    adapter.selectedCount--
                    adapter.notifyItemChanged(position)

                }
            }

    }



}
