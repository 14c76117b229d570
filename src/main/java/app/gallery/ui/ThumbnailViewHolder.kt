/*
 * Holds the views of one ImageViewerAdapter page together with the adapter that owns it. Every
 * lookup runs only in the constructor, so each later bind reuses the views found here.
 */
package app.gallery.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syneza.newgalleryapp.R
import com.ortiz.touchview.TouchImageView

class ThumbnailViewHolder(
val owner: ImageViewerAdapter,
view: View,
) : RecyclerView.ViewHolder(view) {
    /**
     * findViewById results go into non-null types, so a layout missing any of these ids fails with
     * an exception when the holder is built.
     */
    val image: TouchImageView = view.findViewById(R.id.image)
    val container: FrameLayout = view.findViewById(R.id.container)
    val progressBar: ProgressBar = view.findViewById(R.id.progressBar)
    val playButton: ImageView = view.findViewById(R.id.play)
    val videoThumb: ImageView = view.findViewById(R.id.videoThumb)
    val errorText: TextView = view.findViewById(R.id.errorText)

    // The same views and owner under the names ImageViewerAdapter's bind reads (as in ViewerViewHolder).
    val adapter: ImageViewerAdapter get() = owner
    val ivViewerItem: TouchImageView get() = image
    val flVideoThumb: FrameLayout get() = container
    val pbLoading: ProgressBar get() = progressBar
    val ivPlayButton: ImageView get() = playButton
    val ivVideoThumb: ImageView get() = videoThumb
    val tvError: TextView get() = errorText
    companion object {
        /**
         * 0 matches the view type that RecyclerView.Adapter reports when getItemViewType is not
         * overridden.
         */
        const val DEFAULT_TYPE = 0
    }
}
