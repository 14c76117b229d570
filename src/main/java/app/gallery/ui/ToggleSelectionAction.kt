/*
 * Flips the owner's isGridMode, then passes the holder's position, "ImageClick" and the new flag
 * to itemListener.
 */
package app.gallery.ui

class ToggleSelectionAction(
    private val owner: ImageViewerAdapter,
    private val holder: ThumbnailViewHolder,
) : () -> Unit {
    override fun invoke() {
        owner.isGridMode = !owner.isGridMode
        owner.itemListener.invoke(holder.absoluteAdapterPosition, "ImageClick", owner.isGridMode, null)

    }
}
