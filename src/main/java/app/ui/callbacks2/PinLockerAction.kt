/*
 * Dispatches one UI action of the PIN lock screen by index: appending a digit, deleting the last
 * one, hiding the ad view, opening the forgot sheet, going back, or saving a new PIN with its
 * recovery answer. Digit indices do not follow digit order: 1, 2 and 3 give 8, 9 and 0, indices 8
 * to 13 give 1 to 6, and any other unlisted index gives 7.
 */
package app.ui.callbacks2

import app.binding.FormBinding
import app.filemove.AppUtils
import app.http.CodeNames
import app.listeners.*
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.ui.navigation_fragments.AppLockerPinFragment

class PinLockerAction(
    val fragment: AppLockerPinFragment,
    val index: Int
) : () -> Unit {
    override fun invoke(): Unit {
        when (index) {
            0 -> (fragment.binding as FormBinding).flAd.hide()
            1 -> AppLockerPinFragment.appendDigit(fragment, 8)
            2 -> AppLockerPinFragment.appendDigit(fragment, 9)
            3 -> AppLockerPinFragment.appendDigit(fragment, 0)
            4 -> {
                val fa = fragment.requireActivity()
                // The new sheet is stored in AppUtils.currentBottomSheet before showing it, so
                // other code can reach and dismiss it.
                val sheet = com.syneza.newgalleryapp.ui.bottomsheetfragments.ForgotFragment.newInstance(true)
                AppUtils.currentBottomSheet = sheet
                val v = sheet.isVisible
                if (!v) {
                    val manager = fa.supportFragmentManager
                    val transaction = manager.beginTransaction()
                    AppUtils.currentBottomSheet?.show(transaction, "ForgotFragment")
                }
            }
            5 -> {
                // Blank or whitespace-only answers are rejected, and nothing is saved.
                val ans = (fragment.binding as FormBinding).searchInput.text.toString().trim()
                if (ans.length > 0) {
                    // Store the new PIN together with the recovery question and answer
                    AppUtils.putString(fragment.requireContext(), fragment.pin, "key_app_lock_pin")
                    // Clears any stored pattern and records "PIN" as the lock type, so later
                    // unlocks use the saved PIN. attemptCount is stored as the chosen recovery
                    // question index.
                    AppUtils.putString(fragment.requireContext(), "", "key_app_lock_pattern")
                    AppUtils.putInt(fragment.requireContext(), fragment.attemptCount, "key_forgot_app_locker_question")
                    AppUtils.putString(fragment.requireContext(), ans, "key_forgot_app_locker_answer")
                    AppUtils.putString(fragment.requireContext(), "PIN", "key_app_locker_type")
                    if (fragment.isVaultFromSetting) {
                        val fm = fragment.fragmentManager
                        // popBackStack with an entry id and flag 0 pops everything above that
                        // entry. With four entries, index 2 stays on top and only the entry at
                        // index 3 is removed.
                        if (fm != null && fm.backStackEntryCount == 4) {
                            val fm2 = fragment.fragmentManager
                            if (fm2 != null) {
                                val fm3 = fragment.fragmentManager
                                val idx = fragment.fragmentManager?.backStackEntryCount
                                fm2.popBackStack(fm3?.getBackStackEntryAt(idx!! - 2)!!.id, 0)
                            }
                        } else {
                            fragment.fragmentManager?.popBackStack()
                        }
                    } else {
                        // When the screen was not opened from settings, saving finishes the whole
                        // activity instead of popping a fragment.
                        fragment.requireActivity().finish()
                    }
                } else {
                    (fragment.binding as FormBinding).searchInput.showError(fragment.getString(R.string.please_enter_answer_to_change_folder_name))
                }
            }
            6 -> fragment.handleBack()
            7 -> {
                // Remove the last entered digit
                val m = fragment.pinBuffer
                val s = m.value
                if (s.length > 0) {
                    // Keeps characters 0 to length-2. For "1234" the range 0..2 ends at 2, giving
                    // substring(0, 3) = "123". For "1" the empty range 0..-1 has last -1, giving
                    // substring(0, 0) = "".
                    m.value = s.substring(0, IntProgression.fromClosedRange(0, s.length - 2, 1).last + 1)
                }
            }
            8 -> AppLockerPinFragment.appendDigit(fragment, 1)
            9 -> AppLockerPinFragment.appendDigit(fragment, 2)
            10 -> AppLockerPinFragment.appendDigit(fragment, 3)
            11 -> AppLockerPinFragment.appendDigit(fragment, 4)
            12 -> AppLockerPinFragment.appendDigit(fragment, 5)
            13 -> AppLockerPinFragment.appendDigit(fragment, 6)
            else -> AppLockerPinFragment.appendDigit(fragment, 7)
        }
    }
}
