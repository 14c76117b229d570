/*
 * Handles the two buttons of the permission description sheet: id 0 dismisses it, any other id
 * opens a fixed help web page in a viewer app.
 */
package app.ui.callbacks

import android.content.Intent
import android.net.Uri
import com.syneza.newgalleryapp.ui.bottomsheetfragments.PermissionDescriptionFragment

class PermissionDescriptionLambda(
    val fragment: PermissionDescriptionFragment,
    val actionId: Int
) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> perform()
            else -> perform()
        }
    }
}

internal fun PermissionDescriptionLambda.perform() {
    when (actionId) {
        0 -> fragment.dismiss()
        else -> {
            val context = fragment.requireContext()
            val URL = "https://support.google.com/googleplay/android-developer/answer/10467955"

            val iNet = Intent(Intent.ACTION_VIEW, Uri.parse(URL))

            // If no app can open the link the exception is only printed, and the sheet stays open.
            try {
                context.startActivity(iNet)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
