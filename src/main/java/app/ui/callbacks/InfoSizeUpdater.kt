/*
 * Writes the LongRef's total, formatted by AppUtils.formatFileSize, into resolutionText. Since it
 * touches a view, it must run on the main thread, as InfoSizeCalculator does.
 */
package app.ui.callbacks

import app.filemove.AppUtils
import com.syneza.newgalleryapp.ui.bottomsheetfragments.InfoFragment
import kotlin.jvm.internal.Ref

internal class InfoSizeUpdater(
    private val fragment: InfoFragment,
    private val sizeRef: Ref.LongRef
) {

    suspend fun update() {
        fragment.binding.resolutionText.text = AppUtils.formatFileSize(sizeRef.element)
    }
}
