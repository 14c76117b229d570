/*
 * Handles a dialog cancel by reading the stored target through its type code: 0 invokes it as a
 * function, 1 dismisses it as a BaseDialogFragment, any other value treats it as a
 * PremiumDialogFragment.
 */
package app.listeners

import android.content.DialogInterface
import com.syneza.newgalleryapp.base.BaseDialogFragment
import com.syneza.newgalleryapp.ui.dialog_fragments.PremiumDialogFragment
import helpers.ResultUtils

class DialogCancelListener(private val target: Any?, private val type: Int) : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface?) {
        when(type) {
            0 -> {
                (target as (() -> Unit)).invoke()
            }
            1 -> {
                (target as BaseDialogFragment<*>).dismiss()
            }
            else -> {
                (target as PremiumDialogFragment).apply {
                    // With no context attached, the dialog-showing flag is left as it was.
                    context?.let { ResultUtils.setDialogShowing(it, false) }
                }
            }
        }
    }
}
