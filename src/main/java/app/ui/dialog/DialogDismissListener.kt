/*
 * Handles one dialog dismissal according to kind. Kind 0 clears the premium dialog's showing flag
 * through its context. Kind 1 calls the target callback with false. Any other kind passes target
 * and dialog to NativeAdPresenter.b.
 */
package app.ui.dialog

import android.content.DialogInterface
import com.syneza.newgalleryapp.ui.dialog_fragments.PremiumDialogFragment
import com.vungle.ads.internal.presenter.NativeAdPresenter
import helpers.ResultUtils

class DialogDismissListener(private val target: Any?, private val kind: Int) :
    DialogInterface.OnDismissListener {
    @Suppress("UNCHECKED_CAST")
    override fun onDismiss(dialog: DialogInterface?) {
        when(kind){
            // Does nothing when the fragment is detached and its context is null.
            0 -> { (target as PremiumDialogFragment).context?.let { context -> ResultUtils.setDialogShowing(context, false) } }
            1 -> { (target as ((Boolean) -> Unit)?)?.invoke(false) }
            else -> { NativeAdPresenter.b(target as NativeAdPresenter, dialog) }
        }
    }
}
