/*
 * Asks for a new folder name in a bottom sheet that opens with the name field focused and the soft
 * keyboard requested. Typed text passes through AppUtils.nameInputFilter, and a
 * CrossButtonVisibilityWatcher follows the text changes. The done, cancel and cross buttons each
 * go, throttled, to a NewFolderLambda built with this fragment and index 0, 1 or 2.
 */
package com.syneza.newgalleryapp.ui.bottomsheetfragments

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import app.binding.EditLayoutBinding
import app.filemove.AppUtils
import app.listeners.*
import app.main.actions.GalleryViewModel
import app.ui.callbacks.CrossButtonVisibilityWatcher
import app.ui.callbacks.NewFolderLambda
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syneza.newgalleryapp.R

class NewFolderBottomSheetFragment : BottomSheetDialogFragment() {

    lateinit var binding: EditLayoutBinding
    /**
     * This is not a delegate: the field holds the Lazy itself, so callers reach the model through
     * viewModel.value.
     */
    val viewModel = activityViewModels<GalleryViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is created, which happens after onCreate, so
        // it is set here.
        setStyle(STYLE_NORMAL, R.style.MyBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EditLayoutBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.etFolderName.filters = arrayOf<InputFilter>(AppUtils.nameInputFilter,)
        binding.tvDone.setThrottledClickListener(
            action =NewFolderLambda(this,0)
        )


        binding.tvCancel.setThrottledClickListener (
            action =NewFolderLambda(this,1)

        )

        binding.ivCross.setThrottledClickListener (
            action =NewFolderLambda(this,2)

        )

        binding.etFolderName.addTextChangedListener(CrossButtonVisibilityWatcher(this,1))
        // Sets the activity's window, not the dialog's, to resize its content when the keyboard
        // opens.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        // The field takes focus first so that showSoftInput has a focused view to attach the
        // keyboard to.
        binding.etFolderName.requestFocus()
        binding.etFolderName.setSelectAllOnFocus(true)
        val inputMethodManager = binding.etFolderName.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(binding.etFolderName, 0)
    }
}
