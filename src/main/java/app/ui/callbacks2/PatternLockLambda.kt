/*
 * Carries out pattern-lock screen actions chosen by an integer code. Code 0 hands back navigation
 * to the fragment. Code 1 saves the new pattern together with a recovery answer. Code 2 opens the
 * ForgotFragment dialog, and any other code hides flAd. Saving checks the trimmed answer first. It
 * then writes the lock settings through AppUtils and either leaves the screen or finishes the
 * activity.
 */
package app.ui.callbacks2

import app.binding.PatternLockFormBinding
import app.http.CodeNames
import app.filemove.AppUtils
import app.listeners.*
import com.syneza.newgalleryapp.ui.bottomsheetfragments.ForgotFragment
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.ui.navigation_fragments.AppLockerPatternFragment

class PatternLockLambda(
    private val fragment: AppLockerPatternFragment,
    private val type: Int
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                fragment.handleBack()
            }
            1 -> {
                // The answer is trimmed, so input made only of whitespace counts as empty and
                // shows the error instead.
                val answerText = (fragment.binding as PatternLockFormBinding)
                    .editTextAnswer.text.toString()
                    .trim()
                if (answerText.length > 0) {
                    // The pattern is saved and key_app_lock_pin is overwritten with an empty
                    // string in the step that follows.
                    AppUtils.putString(
                        fragment.requireContext(),
                        fragment.pattern,
                        "key_app_lock_pattern"
                    )

                    AppUtils.putString(
                        fragment.requireContext(),
                        "",
                        "key_app_lock_pin"
                    )

                    // attemptCount is stored under the forgot-question key, next to the answer
                    // text.
                    AppUtils.putInt(
                        fragment.requireContext(),
                        fragment.attemptCount,
                        "key_forgot_app_locker_question"
                    )

                    AppUtils.putString(
                        fragment.requireContext(),
                        answerText,
                        "key_forgot_app_locker_answer"
                    )

                    // Records "PATTERN" as the active lock type.
                    AppUtils.putString(
                        fragment.requireContext(),
                        "PATTERN",
                        "key_app_locker_type"
                    )

                    // When opened from settings, the screen is left through the back stack;
                    // otherwise the whole activity finishes.
                    if (fragment.isVaultFromSetting) {
                        // With four entries on the back stack, pop back to the one two below the top
                        if (fragment.getFragmentManager() != null
                            && fragment.getFragmentManager()!!.backStackEntryCount == 4
                        ) {
                            // With four entries, index count - 2 is 2, the entry just under the
                            // top; flag 0 pops only the entries above it, so exactly one entry is
                            // removed.
                            fragment.getFragmentManager()?.popBackStack(
                                fragment.getFragmentManager()
                                    ?.getBackStackEntryAt(
                                        fragment.getFragmentManager()
                                            ?.backStackEntryCount!! - 2
                                    )!!.id, 0
                            )
                        } else {
                            // Any count other than 4 pops just the top entry.
                            fragment.getFragmentManager()?.popBackStack()
                        }
                    } else {
                        fragment.requireActivity().finish()
                    }
                } else {
                    (fragment.binding as PatternLockFormBinding).editTextAnswer.showError(fragment.getString(R.string.empty_answer_error))
                }
            }
            2 -> {
                val activity = fragment.requireActivity()
                val forgotFragment = ForgotFragment.newInstance(true)
                // The dialog is stored in the shared AppUtils.currentDialog before it is shown,
                // and it is shown through that field.
                AppUtils.currentDialog = forgotFragment
                if (!forgotFragment.isVisible) {
                    val fragmentManager = activity.supportFragmentManager
                    val transaction = fragmentManager.beginTransaction()
                    // The dialog is shown in a new transaction of the activity's fragment manager
                    // under the tag "ForgotFragment".
                    AppUtils.currentDialog?.show(transaction, "ForgotFragment")
                }
            }
            else -> {
                (fragment.binding as PatternLockFormBinding).flAd.hide()
            }
        }
    }
}
