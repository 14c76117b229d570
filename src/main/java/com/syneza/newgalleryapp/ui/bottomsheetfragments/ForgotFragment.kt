/*
 * Shows a bottom sheet with one of three question titles and an answer field, in one of two modes
 * chosen by the isAppLockerForgot argument. The mode decides which stored index picks the title
 * and which code, 0 or 1, the done button passes to ForgotFragmentAction. The cross and cancel
 * buttons use codes 2 and 3 in both modes. A CrossButtonVisibilityWatcher follows the answer
 * field, and the keyboard opens as soon as the view is built.
 */
package com.syneza.newgalleryapp.ui.bottomsheetfragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import app.filemove.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syneza.newgalleryapp.R
import app.listeners.*
import app.binding.RenameDialogBaseBinding
import app.ui.callbacks.CrossButtonVisibilityWatcher
import app.ui.callbacks.ForgotFragmentAction
import app.main.actions.GalleryViewModel

class ForgotFragment : BottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_STYLE = 0

        /**
         * The flag is kept in the arguments so it survives recreation, and a missing flag reads as
         * false.
         */
        fun newInstance(isAppLockerForgot: Boolean) = ForgotFragment().apply {
            arguments = Bundle().apply { putBoolean("key_is_app_locker_forgot", isAppLockerForgot) }
        }
    }

    lateinit var binding: RenameDialogBaseBinding
    private val viewModel: GalleryViewModel by activityViewModels()

    var isAppLockerForgot = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the transparent theme is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
        arguments?.let {
            isAppLockerForgot = it.getBoolean("key_is_app_locker_forgot", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = RenameDialogBaseBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isAppLockerForgot) {
            // Stored index 0 picks the first question and 1 the second; any other value, such as
            // 2, falls back to the third.
            val titleRes = when (AppUtils.getInt(requireContext(), "key_forgot_app_locker_question")) {
                0 -> R.string.label_q_1
                1 -> R.string.label_q_2
                else -> R.string.label_q_3
            }
            binding.titleText.setText(titleRes)
            binding.etYouAnswer.requestFocus()
            binding.etYouAnswer.setSelectAllOnFocus(true)
            binding.tvDone.setSafeClickListener(action = ForgotFragmentAction(this, 0))
        }
        else {
            val titleRes = when (AppUtils.getInt(requireContext(), "key_forgot_question")) {
                0 -> R.string.label_q_1
                1 -> R.string.label_q_2
                else -> R.string.label_q_3
            }
            binding.titleText.setText(titleRes)
            binding.etYouAnswer.requestFocus()
            binding.etYouAnswer.setSelectAllOnFocus(true)
            binding.tvDone.setSafeClickListener(action = ForgotFragmentAction(this, 1))
        }
        // Both branches above have already given the field focus, which showSoftInput needs in
        // order to open the keyboard on it.
        val inputMethodManager = binding.etYouAnswer.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(binding.etYouAnswer, 0)
        binding.ivCross.setThrottledClickListener(action = ForgotFragmentAction(this, 2))
        binding.tvCancel.setSafeClickListener(action = ForgotFragmentAction(this, 3))
        binding.etYouAnswer.addTextChangedListener(CrossButtonVisibilityWatcher(this, 0))
    }
}
