package app.ui.callbacks2

import app.binding.PatternLockFormBinding
import app.http.CodeNames
import app.filemove.AppUtils
import app.listeners.*
import com.google.gson.internal.e_2
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.ui.navigation_fragments.AppLockerPatternFragment

/**
 * Single callback selected by type: 0 goes back, 1 saves the pattern with its recovery answer, 2
 * shows the forgot dialog, any other value hides the ad container.
 */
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
                val answerText = (fragment.getBinding() as PatternLockFormBinding)
                    .editTextAnswer.text.toString()
                    .trim()
                // A blank or whitespace-only answer saves nothing and shows an error on the field.
                if (answerText.length > 0) {
                    AppUtils.putString(
                        fragment.requireContext(),
                        fragment.pattern,
                        "key_app_lock_pattern"
                    )

                    // The pin entry is overwritten while the lock type below is set to PATTERN, so
                    // both lock settings are replaced together.
                    AppUtils.putString(
                        fragment.requireContext(),
                        "",
                        "key_app_lock_pin"
                    )

                    // The value stored under the question key comes from attemptCount.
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

                    AppUtils.putString(
                        fragment.requireContext(),
                        "PATTERN",
                        "key_app_locker_type"
                    )

                    if (fragment.isVaultFromSetting) {
                        // With four entries on the back stack, pop back to the one two below the top
                        if (fragment.getFragmentManager() != null
                            && fragment.getFragmentManager()!!.H() == 4
                        ) {
                            fragment.getFragmentManager()?.S(
                                fragment.getFragmentManager()
                                    ?.G(
                                        fragment.getFragmentManager()
                                            ?.H()!! - 2
                                    )!!.t, false
                            )
                        } else {
                            fragment.getFragmentManager()?.R()
                        }
                    } else {
                        // Outside settings, finishing the activity ends the lock setup flow.
                        fragment.requireActivity().finish()
                    }
                } else {
                    (fragment.getBinding() as PatternLockFormBinding).editTextAnswer.showError(fragment.getString(R.string.empty_answer_error))
                }
            }
            2 -> {
                val activity = fragment.requireActivity()
                val forgotFragment = e_2.b(true)
                // The dialog is stored in AppUtils.currentDialog before being shown with the tag
                // "ForgotFragment".
                AppUtils.currentDialog = forgotFragment
                if (!forgotFragment.isVisible) {
                    val fragmentManager = activity.w.a()
                    val transaction = CodeNames.addFragmentTransaction(
                        fragmentManager,
                        fragmentManager,
                        "beginTransaction(...)"
                    )
                    AppUtils.currentDialog?.show(transaction, "ForgotFragment")
                }
            }
            else -> {
                (fragment.getBinding() as PatternLockFormBinding).flAd.hide()
            }
        }
    }
}
