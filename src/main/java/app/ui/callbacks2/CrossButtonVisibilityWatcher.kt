/*
 * Text watcher that shows the thumbnailImage while the watched text is non-empty and hides it once
 * the text is cleared. Only onTextChanged does any work; the other two callbacks are no-ops.
 */
package app.ui.callbacks2

import android.text.Editable
import android.text.TextWatcher
import app.binding.AbstractListScreenBinding
import com.syneza.newgalleryapp.ui.navigation_fragments.CopyMoveFragment

class CrossButtonVisibilityWatcher(
    val fragment: CopyMoveFragment,
    val mode: Int
) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int): Unit {
        when (mode) {
            // 0 is View.VISIBLE and 8 is View.GONE, so typing one character shows the image and
            // deleting the last one hides it; s is force-unwrapped, so a null CharSequence throws.
            0 -> (fragment.binding as AbstractListScreenBinding).thumbnailImage.visibility = if (s!!.length > 0) 0
            else 8
            else -> (fragment.binding as AbstractListScreenBinding).thumbnailImage.visibility = if (s!!.length > 0) 0 else
                8
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int): Unit = Unit
    override fun afterTextChanged(s: Editable?): Unit = Unit
}
