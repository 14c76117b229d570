/*
 * Holds a language row's view binding and a reference to its owning adapter.
 */
package app.gallery.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.LanguageItemBinding

class LanguageViewHolder(
    val adapter: LanguageAdapter,
    val binding: LanguageItemBinding,
): RecyclerView.ViewHolder(binding.root) {

}
