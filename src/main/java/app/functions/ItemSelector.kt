package app.functions

import android.view.View
import com.syneza.newgalleryapp.model.FileModel

/** Taps on a viewer page (ImageViewerAdapter): the play button, and the image or video thumbnail. */
interface ItemSelector {
    fun onImageClicked(item: FileModel, position: Int, view: View)

    fun onImageLongClicked(item: FileModel, position: Int, view: View)
}
