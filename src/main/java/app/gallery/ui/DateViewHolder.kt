/*
 * Holds the label binding for a date header row in the files list.
 */
package app.gallery.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractLabelBinding

class DateViewHolder(val adapter: FilesAdapter, val binding: AbstractLabelBinding) : RecyclerView.ViewHolder(binding.root)
