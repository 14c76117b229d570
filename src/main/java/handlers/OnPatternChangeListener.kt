/*
 * Checks each completed pattern on the two pattern lock screens, either against the stored one or
 * against a first drawing held in the fragment's pattern field. It then unlocks, confirms a new
 * pattern or moves on to the security question. onComplete casts the fragment by kind and passes
 * the joinIds text to appLock or vault. The returned boolean tells PatternLockView whether the
 * drawing was accepted.
 */
package handlers

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import app.filemove.AppUtils
import app.http.CodeNames
import app.listeners.AppState
import com.itsxtt.patternlock.PatternLockView
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.model.Folder
import com.syneza.newgalleryapp.model.FolderDetailsModel
import com.syneza.newgalleryapp.model.ReplaceFragmentModel
import com.syneza.newgalleryapp.ui.navigation_fragments.AppLockerPatternFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.PatternFragment

/**
 * The drawn pattern of the lock screens: kind 0 the app lock (AppLockerPatternFragment, pref
 * key_app_lock_pattern), else the private folder (PatternFragment, key_vault_lock_pattern).
 * A stored pattern is checked; with none (or after a right "forgot" answer) the pattern is drawn
 * twice, then the security question follows (its Done button saves), the same steps as the PIN
 * screens (DispatchRunnable 10/11).
 */
class OnPatternChangeListener(val fragment: Any, val kind: Int) : PatternLockView.OnPatternListener {

    override fun onComplete(ids: ArrayList<Int>): Boolean {
        return if (kind == 0) appLock(fragment as AppLockerPatternFragment, fragment.joinIds(ids))
        else vault(fragment as PatternFragment, fragment.joinIds(ids))
    }

    private fun appLock(f: AppLockerPatternFragment, drawn: String): Boolean {
        val b = f.binding
        // The length is that of the joined text from joinIds; under four characters the drawing is
        // refused and no fragment state changes.
        if (drawn.length < 4) {
            b.errorText.text = f.getString(R.string.draw_an_unlock_pattern_with_at_least_four_dots)
            return false
        }
        val saved = AppUtils.getString(f.requireContext(), "key_app_lock_pattern") ?: ""
        // A stored pattern is checked only while isConfirmed is false; with isConfirmed set, the
        // screen goes straight to drawing a new pattern.
        if (saved.isNotEmpty() && !f.isConfirmed) {
            if (drawn != saved) {
                f.retryCount++
                AppUtils.showToast(f.requireContext(), f.getString(R.string.wrong_pattern))
                // retryCount counts wrong drawings on this fragment; the first and second keep the
                // forgot link hidden, and the third shows it.
                if (f.retryCount >= 3) b.tvForgotPattern.visibility = View.VISIBLE
                return false
            }
            if (f.isForSecurityFragment) {
                // Pops this screen, then asks the host through replaceFragment to open
                // AppLockerPinFragment in setup mode.
                f.parentFragmentManager.popBackStack()
                f.viewModel.replaceFragment.value = ReplaceFragmentModel(true, "AppLockerPinFragment", isSetupLock = true, isVaultFragmentFromSetting = true)
            } else if (f.isVaultFromSetting) {
                // Turning the app lock off writes an empty pattern, which the saved.isNotEmpty()
                // check above treats as none stored.
                if (f.isAppLockOff) AppUtils.putString(f.requireContext(), "", "key_app_lock_pattern")
                f.parentFragmentManager.popBackStack()
            } else {
                AppState.isUnlocked = true
                f.requireActivity().finish()
            }
            return true
        }
        // First drawing of a new pattern: it is kept in the fragment and true is returned, and the
        // next completion is compared against it.
        if (f.pattern == "") {
            f.pattern = drawn
            b.errorText.text = f.getString(R.string.draw_pattern_again)
            return true
        }
        if (drawn != f.pattern) {
            f.pattern = ""
            AppUtils.showToast(f.requireContext(), f.getString(R.string.pattern_not_match))
            b.errorText.text = f.getString(R.string.draw_an_unlock_pattern_with_at_least_four_dots)
            return false
        }
        // With isConfirmed, the matched pattern is written at once; without it, the pattern lives
        // only in f.pattern until the question step.
        if (f.isConfirmed) {
            AppUtils.putString(f.requireContext(), f.pattern, "key_app_lock_pattern")
            if (!f.isVaultFromSetting) {
                AppState.isUnlocked = true
                f.requireActivity().finish()
            } else f.parentFragmentManager.popBackStack()
        } else {
            showQuestion(b.groupOne, b.groupSecurityQuestion, b.buttonDone, b.spinner, f.resultListener)
        }
        return true
    }

    private fun vault(f: PatternFragment, drawn: String): Boolean {
        val b = f.binding
        if (drawn.length < 4) {
            b.errorText.text = f.getString(R.string.draw_an_unlock_pattern_with_at_least_four_dots)
            return false
        }
        val saved = AppUtils.getString(f.requireContext(), "key_vault_lock_pattern") ?: ""
        // The vault screen's flag is mPattern; unlike the app lock it keeps no retry count, so one
        // wrong drawing already shows the forgot link.
        if (saved.isNotEmpty() && !f.mPattern) {
            if (drawn != saved) {
                AppUtils.showToast(f.requireContext(), f.getString(R.string.wrong_pattern))
                b.tvForgotPattern.visibility = View.VISIBLE
                return false
            }
            if (f.forSecurityFragment) {
                f.parentFragmentManager.popBackStack()
                f.viewModel.replaceFragment.value = ReplaceFragmentModel(true, "PinFragment", isSetupLock = true, isVaultFragmentFromSetting = true)
            } else if (f.fromVaultSetting) {
                if (f.vaultLockOff) AppUtils.putString(f.requireContext(), "", "key_vault_lock_pattern")
                f.parentFragmentManager.popBackStack()
            } else openPrivateFolder(f)
            return true
        }
        if (f.pattern == "") {
            f.pattern = drawn
            b.errorText.text = f.getString(R.string.draw_pattern_again)
            return true
        }
        if (drawn != f.pattern) {
            f.pattern = ""
            AppUtils.showToast(f.requireContext(), f.getString(R.string.pattern_not_match))
            b.errorText.text = f.getString(R.string.enter_new_pattern)
            return false
        }
        if (f.mPattern) {
            AppUtils.putString(f.requireContext(), f.pattern, "key_vault_lock_pattern")
            if (f.fromVaultSetting) f.parentFragmentManager.popBackStack() else openPrivateFolder(f)
        } else {
            // An empty result under pattern_locker_req_101 is posted on the activity's fragment
            // manager before the question appears, for whatever listener is registered there.
            f.requireActivity().supportFragmentManager.setFragmentResult("pattern_locker_req_101", Bundle())
            showQuestion(b.groupOne, b.groupSecurityQuestion, b.buttonDone, b.spinner, f.questionListener)
        }
        return true
    }

    private fun showQuestion(pattern: View, question: View, done: View, spinner: android.widget.Spinner, listener: android.widget.AdapterView.OnItemSelectedListener) {
        val ctx = spinner.context
        pattern.visibility = View.GONE
        question.visibility = View.VISIBLE
        done.visibility = View.VISIBLE
        // The three question strings are fixed in this order, so the spinner position that
        // LockerCallback stores identifies the chosen question.
        val adapter = ArrayAdapter(ctx, android.R.layout.simple_spinner_item,
            listOf(ctx.getString(R.string.label_q_1), ctx.getString(R.string.label_q_2), ctx.getString(R.string.label_q_3)))
        adapter.setDropDownViewResource(R.layout.item_security_question)
        spinner.adapter = adapter
        spinner.onItemSelectedListener = listener
    }

    private fun openPrivateFolder(f: PatternFragment) {
        // Builds a folder entry named Private Folder with an empty file list and zero size, and
        // hands it to FolderLockedFileFragment through replaceFragment.
        val folder = Folder(0, -5, "Private Folder", "", 0, -1, false)
        f.viewModel.replaceFragment.value = ReplaceFragmentModel(true, "FolderLockedFileFragment", folderModel = FolderDetailsModel(0, folder, arrayListOf(), 0f))
        // Posts false with no sheet name to sheetLive, the same channel that ImageViewerAction
        // posts true to when showing a sheet.
        CodeNames.postBottomSheet(false, "", f.viewModel.sheetLive)
    }
}
