/*
 * Runs one click action of the pattern lock screen, chosen by the fixed index: going back, saving
 * the new pattern with its security answer, opening the forgot dialog, or hiding the ad frame. The
 * save path first writes all locker settings through AppUtils and only then navigates. When the
 * fragment came from vault settings, it pops the back stack. Otherwise it asks the host through
 * viewModel.replaceFragment to open FolderLockedFileFragment, and SettingObserver answers that
 * request by popping the back stack.
 */
package app.ui.callbacks2

import analytics.Analytics
import app.filemove.AnalyticsEvent
import app.filemove.AppUtils
import app.http.CodeNames
import app.listeners.*
import com.syneza.newgalleryapp.ui.bottomsheetfragments.ForgotFragment
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.model.Folder
import com.syneza.newgalleryapp.model.FolderDetailsModel
import com.syneza.newgalleryapp.model.ReplaceFragmentModel
import com.syneza.newgalleryapp.ui.navigation_fragments.PatternFragment

/**
 * Click actions of PatternFragment, selected by [actionIndex].
 */
class PatternFragmentActions(
    private val fragment: PatternFragment,
    private val actionIndex: Int
) : () -> Unit {
    override fun invoke() {
        fragment.apply {
            when (actionIndex) {
                0 -> { // back button
                    navigateBack()
                }
                1 -> { // Done button (check secq ans)
                    // The answer is trimmed, so input made only of spaces counts as empty and is
                    // rejected.
                    val enterdPass = binding.editTextAnswer.text.toString().trim()

                    if (enterdPass.isNotEmpty()) {
                        context?.let {
                            Analytics.logEvent(
                                it,
                                AnalyticsEvent.PRIVATE_FOLDER_SECURITY_QS_DONE_PRESS
                            )
                        }
                        // AppUtils.putString takes the value before the key. The writes store the
                        // fragment's pattern, replace the PIN entry with an empty string, save the
                        // question index and answer, and set the locker type to VAULT_PATTERN.
                        AppUtils.putString(
                            requireContext(),
                            pattern,
                            "key_vault_lock_pattern"
                        )
                        AppUtils.putString(requireContext(), "", "key_vault_lock_pin")
                        AppUtils.putInt(
                            requireContext(),
                            forgotQuestion,
                            "key_forgot_question"
                        )
                        AppUtils.putString(
                            requireContext(),
                            enterdPass,
                            "key_forgot_answer"
                        )
                        AppUtils.putString(
                            requireContext(),
                            "VAULT_PATTERN",
                            "key_vault_locker_type"
                        )

                        if (fromVaultSetting) {
                            // With exactly four entries the target is index 4 minus 2, that is 2,
                            // and flag 0 keeps that entry while popping those above it; any other
                            // count pops just the top entry.
                            if (fragmentManager?.backStackEntryCount == 4) {
                                // return to the entry two below the top of the back stack
                                fragmentManager?.popBackStack(
                                    fragmentManager?.getBackStackEntryAt(fragmentManager?.backStackEntryCount!! - 2)!!.id,
                                    0
                                )
                            } else {
                                fragmentManager?.popBackStack()
                            }
                        } else {
                            // Reached when the screen did not come from vault settings. A Private
                            // Folder model with id -5, an empty path and an empty file list is
                            // wrapped and posted so that FolderLockedFileFragment opens for it.
                            val folder = Folder(
                                id = -5,
                                name = "Private Folder",
                                folderPath = "",
                                size = 0,
                                fileType = -1,
                                showFull = false
                            )
                            val folderDetailsModel = FolderDetailsModel(
                                idDatabase = 0,
                                folder = folder,
                                filesList = ArrayList(),
                                folderSize = 0.0f
                            )
                            viewModel.replaceFragment.value =
                                ReplaceFragmentModel(
                                    true,
                                    "FolderLockedFileFragment",
                                    folderModel = folderDetailsModel
                                )
                        }

                        // Runs after both navigation paths, so the bottom sheet is hidden
                        // whichever way the screen was left.
                        CodeNames.postBottomSheet(
                            visible = false,
                            label = "",
                            currentNav = viewModel.sheetLive
                        )
                    } else {
                        // Only a blank answer reaches this branch; no comparison with a stored
                        // answer happens here.
                        binding.editTextAnswer.showError(getString(R.string.str_incorrect_password))
                    }
                }
                2 -> { // forgot button
                    val hostActivity = requireActivity()
                    val forgotFragment = ForgotFragment.newInstance(false)
                    // The dialog is stored in AppUtils.currentDialog before showing and is shown
                    // through that shared reference under the tag ForgotFragment.
                    AppUtils.currentDialog = forgotFragment
                    if (!forgotFragment.isVisible) {
                        val transaction = hostActivity.supportFragmentManager.beginTransaction()
                        AppUtils.currentDialog?.show(transaction, "ForgotFragment")
                    }
                }
                else -> { // hide ad frame
                    // Every index above 2 hides the ad frame.
                    binding.flAd.hide()
                }
            }
        }
    }

}
