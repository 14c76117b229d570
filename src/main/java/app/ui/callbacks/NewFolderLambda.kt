/*
 * Handles the buttons of the new-folder bottom sheet: each NewFolderLambda pairs the sheet with an
 * action id, and perform() confirms (0), cancels (1) or only clears the name field (any other id).
 * Confirming validates the typed name, hands it to the activity as a fragment result under
 * "NewFolder Request" and closes the input. The toast helper keeps at most one of its toasts on
 * screen through AppUtils.currentToast.
 */
package app.ui.callbacks

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import analytics.Analytics
import app.filemove.AnalyticsEvent
import app.filemove.AppUtils
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.ui.bottomsheetfragments.NewFolderBottomSheetFragment

class NewFolderLambda(
    val fragment: NewFolderBottomSheetFragment,
    val actionId: Int
) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> perform()
            1 -> perform()
            else -> perform()
        }
    }
}

internal fun NewFolderLambda.perform() {
    when (actionId) {
        0 -> {
            // A whitespace-only name is rejected; otherwise matches() compares the whole untrimmed
            // text case-sensitively with each reserved name, so "Camera" is refused but "camera"
            // or " Camera" with a leading space passes.
            if (fragment.binding.etFolderName.text.trim().isEmpty()) {
                showToast(fragment.requireContext(), fragment.requireContext().getString(R.string.please_enter_desired_name_for_folder))
            } else if (fragment.binding.etFolderName.text.matches("Camera".toRegex()) ||
                fragment.binding.etFolderName.text.matches("All".toRegex()) ||
                fragment.binding.etFolderName.text.matches("External".toRegex()) ||
                fragment.binding.etFolderName.text.matches("Favourite".toRegex()) ||
                fragment.binding.etFolderName.text.matches("0".toRegex()) ||
                fragment.binding.etFolderName.text.matches("DCIM".toRegex()) ||
                fragment.binding.etFolderName.text.matches("Pictures".toRegex()) ||
                fragment.binding.etFolderName.text.matches("Videos".toRegex()) ||
                fragment.binding.etFolderName.text.matches("Movies".toRegex()) ||
                fragment.binding.etFolderName.text.matches("Download".toRegex()) ||
                fragment.binding.etFolderName.text.matches("ScreenShot".toRegex())
            ) {
                showToast(fragment.requireContext(), fragment.requireContext().getString(R.string.please_enter_a_different_name_for_your_folder))
            } else {
                if (fragment.binding.etFolderName.text.toString().isNotEmpty()) {
                    val result = Bundle()
                    // The untrimmed text is sent, so surrounding spaces reach the receiver of the
                    // result.
                    result.putString(
                        "key_new_folder_sheet",
                        fragment.binding.etFolderName.text.toString()
                    )
                    fragment.activity?.supportFragmentManager
                        ?.setFragmentResult("NewFolder Request", result)
                    // Confirm hides the container and flags newFolderClosed but does not dismiss
                    // the sheet, unlike cancel.
                    fragment.binding.clNewFolder.visibility = View.GONE
                    fragment.viewModel.value.newFolderClosed.value = true
                    fragment.binding.etFolderName.text.clear()
                    val imm =
                        fragment.requireContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    // The as? cast leaves imm null instead of throwing if the service is not an
                    // InputMethodManager, and the keyboard is then left as is.
                    imm?.hideSoftInputFromWindow(fragment.binding.clNewFolder.windowToken, 0)
                    fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.ALBUMS_CREATE_FOLDER_DONE_PRESS) }
                } else {
                    showToast(fragment.requireContext(), fragment.requireContext().getString(R.string.enter_something))
                }
            }
        }

        1 -> {
            fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.ALBUMS_CREATE_FOLDER_CANCEL_PRESS) }
            fragment.binding.clNewFolder.visibility = View.GONE
            fragment.viewModel.value.newFolderClosed.value = true
            // Cancel dismisses the sheet before clearing the text and hiding the keyboard, and
            // posts no fragment result.
            fragment.dismiss()
            fragment.binding.etFolderName.text.clear()
            val imm =
                fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(fragment.binding.clNewFolder.windowToken, 0)
        }

        else -> {
            // Any other id only empties the name field, with no analytics and no state change.
            fragment.binding.etFolderName.text.clear()
        }
    }
}

// Cancels the previous toast before showing the new one
private fun showToast(context: Context, message: String) {
    // The new toast is stored before show() so the next call, from here or other code sharing
    // AppUtils.currentToast, can cancel it.
    AppUtils.currentToast?.cancel()
    val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
    AppUtils.currentToast = toast
    toast.show()
}
