/*
 * On show, kind 0 marks the premium dialog as showing through its context when it is attached. Any
 * other kind calls the target callback with true, and does nothing when the target is null.
 */
package app.ui.dialog

import android.content.DialogInterface
import com.syneza.newgalleryapp.ui.dialog_fragments.PremiumDialogFragment
import helpers.ResultUtils

class PremiumDialogShowListener(private val target: Any?, private val kind: Int) :
    DialogInterface.OnShowListener {
    @Suppress("UNCHECKED_CAST")
    override fun onShow(d: DialogInterface?) {
        when(kind){
            0 -> { (target as PremiumDialogFragment).context?.let { context -> ResultUtils.setDialogShowing(context, true) } }
            else -> { (target as ((Boolean) -> Unit)?)?.invoke(true) }
        }
    }
}
