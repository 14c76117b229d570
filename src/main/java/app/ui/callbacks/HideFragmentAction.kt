package app.ui.callbacks

import android.util.Log
import com.syneza.newgalleryapp.ui.bottomsheetfragments.HideFragment
import kotlin.jvm.functions.Function0
import app.http.CodeNames

/**
 * Action 0 raises hideRequested, on which the viewer closes the sheet and hides its file; any other value closes the sheet
 * and hides nothing.
 */
internal class HideFragmentAction(
    private val fragment: HideFragment,
    private val action: Int
) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> {
                Log.e("TAG", "hide " + fragment.viewModelDelegate.value.selectedFiles.size)
                fragment.viewModelDelegate.value.hideRequested.value = true
            }

            else -> {
                CodeNames.postBottomSheet(
                    false,
                    "",
                    fragment.viewModelDelegate.value.sheetLive
                )
            }
        }
    }
}
