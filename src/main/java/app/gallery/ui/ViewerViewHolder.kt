/*
 * Holds the views that one ViewerAdapter page binds, found once at construction, plus the owning
 * adapter, whose shared state the click handlers change.
 */
package app.gallery.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syneza.newgalleryapp.R
import com.ortiz.touchview.TouchImageView

class ViewerViewHolder( val owner: ViewerAdapter,view: View,):RecyclerView.ViewHolder(view) {
    /**
     * A layout lacking any of these ids throws when the holder is built, since the lookups land in
     * non-null types.
     */
    val ivViewerItem: TouchImageView = view.findViewById(R.id.image)
    val flVideoThumb: FrameLayout = view.findViewById(R.id.container)
    val ivPlayButton: ImageView = view.findViewById(R.id.play)
    val ivVideoThumb: ImageView = view.findViewById(R.id.videoThumb)
    val tvError: TextView = view.findViewById(R.id.errorText)
    companion object {
        const val DEFAULT_TYPE = 0
    }
}
