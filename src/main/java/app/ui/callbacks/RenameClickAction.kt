/*
 * Handles the rename sheet's buttons, chosen by actionType: 0 clears the text field, 1 closes the
 * sheet and hides the keyboard, and any other value validates the typed name and submits it. A
 * submitted name goes to the image viewer as a fragment result under "Rename Request" with key
 * "key_renamed" when isViewImage is set, and otherwise straight to newActionUtils.renameFile for
 * the first entry of fileModels. Before extension is compared, fileName on the RenameFragment is
 * overwritten with the typed name's suffix from its last dot.
 */
package app.ui.callbacks

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import app.filemove.AppUtils
import app.http.CodeNames
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.model.ShowBottomSheet
import com.syneza.newgalleryapp.ui.bottomsheetfragments.RenameFragment

class RenameClickAction(
    private val actionType: Int,
    private val fragment: RenameFragment
) : () -> Unit {

    /**
     * Every branch calls performAction, so the real dispatch on actionType happens only there.
     */
    override operator fun invoke() {

        when(actionType) {
            0 ->  {
                performAction()
            }

            1 ->  {
                performAction()
            }

            else ->  {
                performAction()
            }
        }


    }

    fun performAction() {

        when (actionType) {
            0 -> {
                fragment.binding.etRename.text.clear()
            }

            1 -> {
                // The sheet is closed by posting a hidden ShowBottomSheet with an empty type to
                // the view model's sheetLive.
                fragment.viewModel.sheetLive.value = ShowBottomSheet(isShow = false, type = "")

                val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                // Using the root layout's window token hides the keyboard whichever view in that
                // window has focus.
                imm?.hideSoftInputFromWindow(fragment.binding.rootLayout.windowToken, 0)
            }


            else ->  {
                val binding = fragment.binding
                var renamedFile =
                    binding.etRename.text.toString()

                // Example: "photo.v2.jpg" gives ".jpg", taken from the last dot; with no dot,
                // lastIndexOf returns -1 and substring throws.
                try {
                    fragment.fileName = renamedFile.substring(
                        renamedFile.lastIndexOf(".")
                    )
                } catch (e: Exception) {
                    // No usable dot in the name: the previous file name stays
                }
                // Both checks trim first: whitespace-only input gets the enter-a-filename message,
                // and a lone "." gets the empty-name message. Neither path closes the sheet.
                if (
                        renamedFile
                    .trim().toString().isEmpty()
                ) {
                    val text = fragment.requireContext().getString(R.string.please_enter_filename)
                    // The previous toast in the shared AppUtils.currentToast slot is cancelled
                    // before the new one is stored and shown.
                    val existingToast = AppUtils.currentToast
                    existingToast?.cancel()
                    val newToast = Toast.makeText(fragment.requireContext(), text, Toast.LENGTH_SHORT)
                    AppUtils.currentToast = newToast
                    newToast?.show()
                } else if (
                    
                        renamedFile
                    .trim().toString() == "."
                ) {
                    val text = fragment.requireContext().getString(R.string.file_name_cant_be_empty)
                    val existingToast = AppUtils.currentToast
                    existingToast?.cancel()
                    val newToast = Toast.makeText(fragment.requireContext(), text, Toast.LENGTH_SHORT)
                    AppUtils.currentToast = newToast
                    newToast?.show()
                } else {
                    // The extension test below is case-sensitive, because endsWith is called with
                    // ignoreCase false.
                    try {
                        // Check if renameFile contains an extension
                        var hasExtension =
                            
                                renamedFile.endsWith(
                                fragment.extension, false)

                        if (hasExtension) {
                            // If the extension is already present, don't append it again
                            if (fragment.extension != fragment.fileName) {
                                // Here the typed text ends with extension but its last-dot suffix
                                // differs from it; the extension is appended to the trimmed text
                                // in both the viewer and file paths.
                                if (fragment.isViewImage) {
                                    val result = Bundle().apply {
                                        putString(
                                            "key_renamed",
                                            
                                                renamedFile
                                            .trim().toString() + fragment.extension
                                        )
                                    }

                                    // The result is set on the activity's fragment manager, so it
                                    // reaches the listener registered there for "Rename Request";
                                    // with no activity, nothing is sent.
                                    fragment.activity?.supportFragmentManager?.setFragmentResult("Rename Request", result)
                                } else {
                                    // fileModels must be non-null and non-empty here, otherwise !!
                                    // or the index throws and the catch below handles it.
                                    fragment.newActionUtils.renameFile(
                                        
                                            renamedFile
                                        .trim().toString() + fragment.extension,
                                        fragment.fileModels!![0],
                                        fragment.requireContext()
                                    )
                                }
                            } else {
                                // Example: with extension ".jpg", typing "a.jpg" sets fileName to
                                // ".jpg", which equals extension, so the trimmed text is sent
                                // unchanged.
                                if (fragment.isViewImage) {
                                    val result = Bundle().apply {
                                        putString(
                                            "key_renamed",
                                            renamedFile.trim().toString()
                                        )
                                    }

                                    fragment.activity?.supportFragmentManager?.setFragmentResult("Rename Request", result)
                                } else {
                                    fragment.newActionUtils.renameFile(
                                        
                                            renamedFile
                                        .trim().toString(),
                                        fragment.fileModels!![0],
                                        fragment.requireContext()
                                    )
                                }
                            }
                        } else {
                            // Example: with extension ".jpg", typing "holiday" leaves fileName as
                            // it was and fails the endsWith test, so "holiday.jpg" is sent.
                            if (fragment.isViewImage) {
                                val result = Bundle().apply {
                                    putString(
                                        "key_renamed",
                                        
                                            renamedFile
                                        .trim().toString() + fragment.extension
                                    )
                                }

                                fragment.activity?.supportFragmentManager?.setFragmentResult("Rename Request", result)
                            } else {
                                fragment.newActionUtils.renameFile(
                                    
                                        renamedFile
                                    .trim().toString() + fragment.extension,
                                    fragment.fileModels!![0],
                                    fragment.requireContext()
                                )
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception from the submit paths shows the extension_removed string,
                        // logs the message and posts a hidden sheet state through
                        // CodeNames.postBottomSheet.
                        val text = fragment.requireContext().getString(R.string.extension_removed)
                        val existingToast = AppUtils.currentToast
                        existingToast?.cancel()
                        val newToast = Toast.makeText(fragment.requireContext(), text, Toast.LENGTH_SHORT)
                        AppUtils.currentToast = newToast
                        newToast?.show()
                        Log.e("TAG", "listeners: " + e.message)
                        CodeNames.postBottomSheet(false, "", fragment.viewModel.sheetLive)
                    }

                    // This runs after both success and failure, so the sheet closes and the
                    // keyboard hides either way; only the two validation errors above leave the
                    // sheet open.
                    fragment.viewModel.sheetLive.value =
                        ShowBottomSheet(isShow = false, type = "")


                    val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    imm?.hideSoftInputFromWindow(fragment.binding.rootLayout.windowToken, 0)
                }
            }

        }
    }

}
