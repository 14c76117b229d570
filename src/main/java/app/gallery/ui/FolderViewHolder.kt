/*
 * Holds the photo binding for a folder row together with its FolderAdapter.
 */
package app.gallery.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractPhotoBinding

class FolderViewHolder(val adapter: FolderAdapter, val binding: AbstractPhotoBinding) : RecyclerView.ViewHolder(binding.root) {
}
