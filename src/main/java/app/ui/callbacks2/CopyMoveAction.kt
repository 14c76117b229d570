/*
 * Shows the copy/move screen's new-folder panel actions, picking one from actionId. Id 0 checks
 * the typed name and hands it to FolderHelper.createFolderAndScan together with the files to place
 * there, then closes the panel. Ids 1 and 2 close the panel or clear the field, and any other id
 * hides flAd. Feedback goes through toasts held in AppUtils.currentToast, so each new toast
 * cancels the last one shown. The fragment's binding must be an AbstractListScreenBinding, or the
 * cast throws ClassCastException.
 */
package app.ui.callbacks2

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import app.binding.AbstractListScreenBinding
import app.filemove.AppUtils
import app.filemove.FolderHelper
import app.listeners.ViewUtils
import app.listeners.*
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.ui.navigation_fragments.CopyMoveFragment
import kotlin.jvm.internal.Lambda

/**
 * Extends Lambda with arity 0 and implements Function0, so an instance can be passed wherever a
 * no-argument callback is expected. actionId is fixed at construction and picks the action each
 * time the callback runs.
 */
class CopyMoveAction(
    val fragment: CopyMoveFragment, val actionId: Int
) : Lambda<Unit>(0), Function0<Unit> {

    /**
     * Every branch, including else, calls performAction, so the choice of action is made only
     * inside performAction.
     */
    override fun invoke() {
        when (actionId) {
            0 -> performAction()
            1 -> performAction()
            2 -> performAction()
            else -> performAction()
        }
    }

    fun performAction() {
        // The with block exposes searchInput, pb, tvCounterPb, clNewFolder, dimView and flAd as
        // bare names for all branches.
        with(fragment.binding as AbstractListScreenBinding) {
            when (actionId) {
                0 -> {
                    // The text is trimmed first, so input that is only spaces, such as "   ",
                    // counts as empty and shows albumCreateMsg2.
                    if (searchInput.text.toString().trim().isEmpty()) {
                        val context = fragment.requireContext()
                        val message = fragment.requireContext().getString(R.string.albumCreateMsg2)
                        // Only one toast is kept on screen at a time
                        AppUtils.currentToast?.cancel()
                        val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
                        AppUtils.currentToast = toast
                        toast?.show()
                    } else {
                        // These are exact, case-sensitive matches on the untrimmed text. "Camera"
                        // is refused with albumCreateMsg1, but "camera" or "Camera " passes this
                        // check and goes on to folder creation.
                        if (searchInput.text.toString().equals("Camera") || searchInput.text.toString().equals(
                                "All"
                            ) ||
                            searchInput.text.toString().equals("External") ||
                            searchInput.text.toString().equals("Favourite") ||
                            searchInput.text.toString().equals("0") ||
                            searchInput.text.toString().equals("DCIM") ||
                            searchInput.text.toString().equals("Pictures") ||
                            searchInput.text.toString().equals("Videos") ||
                            searchInput.text.toString().equals("Movies") ||
                            searchInput.text.toString().equals("Download") ||
                            searchInput.text.toString().equals("ScreenShot")
                        ) {
                            val context = fragment.requireContext()
                            val message = fragment.requireContext().getString(R.string.albumCreateMsg1)
                            AppUtils.currentToast?.cancel()
                            val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
                            AppUtils.currentToast = toast
                            toast?.show()

                        } else if (searchInput.text.toString().isNotEmpty()) {
                            // In single-file mode the fragment's fileModel is wrapped in a
                            // one-item list, and the !! throws if it is null. Otherwise the view
                            // model's whole selectedFiles list is passed.
                            if (fragment.isSingleFile) {
                                FolderHelper.createFolderAndScan(
                                    fragment.requireContext(),
                                    pb,
                                    tvCounterPb,
                                    fragment.intentSenderLauncher,
                                    fragment.folderAdapter,
                                    fragment.viewModel,
                                    fragment.newActionUtils,
                                    searchInput.text.toString(),
                                    arrayListOf(fragment.fileModel!!)
                                )
                            } else {
                                FolderHelper.createFolderAndScan(
                                    fragment.requireContext(),
                                    pb,
                                    tvCounterPb,
                                    fragment.intentSenderLauncher,
                                    fragment.folderAdapter,
                                    fragment.viewModel,
                                    fragment.newActionUtils,
                                    searchInput.text.toString(), fragment.viewModel.selectedFiles
                                )
                            }

                            // After the create request is issued, the panel and dim overlay are
                            // hidden and the field is cleared so the panel reopens empty. The
                            // keyboard is dismissed using the panel's window token.
                            clNewFolder.visibility = View.GONE
                            dimView.visibility = View.GONE
                            searchInput.text.clear()
                            val inputMethodManager =
                                fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                            inputMethodManager?.hideSoftInputFromWindow(
                                clNewFolder.windowToken, 0
                            )
                        } else {
                            val context = fragment.requireContext()
                            val message = fragment.requireContext().getString(R.string.enterFolderName)
                            AppUtils.currentToast?.cancel()
                            val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
                            AppUtils.currentToast = toast
                            toast?.show()

                        }
                    }
                }

                // Id 1 runs the same panel teardown as a successful create, without creating
                // anything.
                1 -> {
                    clNewFolder.visibility = View.GONE
                    dimView.visibility = View.GONE
                    searchInput.text.clear()
                    val inputMethodManager =
                        fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    inputMethodManager?.hideSoftInputFromWindow(
                        clNewFolder.windowToken, 0
                    )
                }

                // Id 2 empties the field but leaves the panel and keyboard as they are.
                2 -> {

                    searchInput.text.clear()
                }

                else -> {
                    // Any id outside 0 to 2, negative values included, lands here.
                    flAd.hide()
                }
            }
        }
    }


}
