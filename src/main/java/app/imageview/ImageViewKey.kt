/*
 * Wraps an ImageView as a Coil target whose equality and hash come only from that view, so two
 * targets for one view match.
 */
package app.imageview

import android.widget.ImageView

class ImageViewKey(val imageView: ImageView) : coil.target.ImageViewTarget(imageView) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other is ImageViewKey) {
            return this.imageView == other.imageView
        }

        return false
    }

    override fun hashCode(): Int {
        return imageView.hashCode()
    }
}
