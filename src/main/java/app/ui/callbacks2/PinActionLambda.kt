/*
 * Turns one integer action id into a single NewPinFragment keypad or form action, run when the
 * object is invoked as a no-argument function. Digit ids go through NewPinFragment.appendDigit,
 * and backspace trims pinBuffer. The save action stores the PIN setup and then navigates. The else
 * branch catches every id not listed, so an unexpected id such as 15 or -1 still types "7".
 */
package app.ui.callbacks2

import android.util.Log
import app.binding.FormBinding
import app.http.CodeNames
import app.filemove.AppUtils
import app.listeners.*
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.model.Folder
import com.syneza.newgalleryapp.model.FolderDetailsModel
import com.syneza.newgalleryapp.model.ReplaceFragmentModel
import com.syneza.newgalleryapp.ui.navigation_fragments.NewPinFragment

// Handles NewPinFragment actions by id:
// 0=hide the ad frame, 1-4=digits 8 9 0 *, 5=show ForgotFragment,
// 6=save the PIN and forgot answer, 7=navigate back, 8=backspace,
// 9-14=digits 1-6, any other id=digit 7
class PinActionLambda(
    private val fragment: NewPinFragment,
    private val actionId: Int,
) : Function0<Unit> {
    /**
     * Implementing Function0<Unit> lets one instance stand in wherever a () -> Unit callback is
     * expected.
     */
    override fun invoke() = performAction()

    private fun performAction() {
        when (actionId) {
            0 -> {
                val binding = fragment.binding as FormBinding
                binding.flAd.hide()
            }

            1 ->

                NewPinFragment.appendDigit(fragment, "8")

            2 -> NewPinFragment.appendDigit(fragment, "9")
            3 -> NewPinFragment.appendDigit(fragment, "0")
            4 -> NewPinFragment.appendDigit(fragment, "*")

            5 -> {
                val activity = fragment.requireActivity()
                val forgotFragment = com.syneza.newgalleryapp.ui.bottomsheetfragments.ForgotFragment.newInstance(false)
                // The sheet is stored in the shared AppUtils.currentBottomSheet and shown through
                // that reference under the tag "ForgotFragment".
                AppUtils.currentBottomSheet = forgotFragment
                if (!forgotFragment.isVisible) {
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    AppUtils.currentBottomSheet?.show(transaction, "ForgotFragment")
                }
            }

            6 -> {
                val binding = fragment.binding as FormBinding
                val answer = binding.searchInput.text.toString().trim()

                // A blank or whitespace-only answer is rejected after trim, so nothing is saved
                // and no navigation happens.
                if (answer.isNotEmpty()) {
                    AppUtils.putString(fragment.requireContext(), fragment.pin, "key_vault_lock_pin")
                    AppUtils.putInt(fragment.requireContext(), fragment.questionIndex, "key_forgot_question")
                    AppUtils.putString(fragment.requireContext(), answer, "key_forgot_answer")
                    // The locker type is set to "VAULT_PIN", and the pattern entry is overwritten
                    // so only the PIN setup remains recorded.
                    AppUtils.putString(fragment.requireContext(), "VAULT_PIN", "key_vault_locker_type")
                    AppUtils.putString(fragment.requireContext(), "", "key_vault_lock_pattern")

                    if (fragment.fromVaultSetting) {
                        // With exactly four entries, popBackStack(id, 0) pops back to the entry at
                        // index 2 and keeps it. For example, entries 0..3 become 0..2. Any other
                        // count pops one entry.
                        if (fragment.fragmentManager?.backStackEntryCount == 4) {
                            fragment.fragmentManager?.popBackStack(fragment.fragmentManager?.getBackStackEntryAt(fragment.fragmentManager?.backStackEntryCount!! - 2)!!.id, 0)
                        } else {
                            fragment.fragmentManager?.popBackStack()
                        }
                    } else {
                        val folder = Folder(0, -5, "Private Folder", "", 0, -1, false)
                        val model = FolderDetailsModel(0, folder, arrayListOf(), 0f)
                        // When not opened from vault settings, FolderLockedFileFragment is opened
                        // with a "Private Folder" model holding an empty file list.
                        fragment.viewModel.replaceFragment.setValue(ReplaceFragmentModel(true, "FolderLockedFileFragment", folderModel = model))
                    }
                    CodeNames.postBottomSheet(false, "", fragment.viewModel.sheetLive)
                } else {
                    binding.searchInput.showError(fragment.getString(R.string.d2))
                }
                // This log runs in both branches, even when the answer was rejected.
                Log.e(fragment.logTag, "onPinEntered: move to lock folder screen ")
            }

            7 -> fragment.navigateBack()

            8 -> {
                val current = fragment.pinBuffer.value
                // pinBuffer.value must be non-null, or !! throws. An empty buffer is left
                // unchanged, and "123" becomes "12".
                if (current!!.isNotEmpty()) {
                    fragment.pinBuffer.value = current.dropLast(1)
                }
            }

            9 -> NewPinFragment.appendDigit(fragment, "1")
            10 -> NewPinFragment.appendDigit(fragment, "2")
            11 -> NewPinFragment.appendDigit(fragment, "3")
            12 -> NewPinFragment.appendDigit(fragment, "4")
            13 -> NewPinFragment.appendDigit(fragment, "5")
            14 -> NewPinFragment.appendDigit(fragment, "6")
            else -> NewPinFragment.appendDigit(fragment, "7")
        }
    }
}
