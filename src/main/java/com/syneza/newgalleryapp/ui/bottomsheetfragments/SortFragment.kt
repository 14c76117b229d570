/*
 * Bottom sheet of sort choices for either the album list or the file list, chosen by a flag passed
 * in the arguments. onViewCreated relabels two options to match that mode. Each of four option
 * views, when clicked, passes a new sort-strategy object and the flag to the activity-scoped
 * GalleryViewModel.sortOperation, then dismisses the sheet. tvDone only dismisses it.
 */
package com.syneza.newgalleryapp.ui.bottomsheetfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.listeners.*
import com.syneza.newgalleryapp.main.actions.FileSortAscending
import com.syneza.newgalleryapp.main.actions.FileSortDescending
import com.syneza.newgalleryapp.main.actions.FileSortNumber
import com.syneza.newgalleryapp.main.actions.FileSortSize
import app.main.actions.GalleryViewModel
import app.binding.RadioFormBinding
import app.ui.callbacks.SortCheckListener

class SortFragment : BottomSheetDialogFragment() {
    companion object {
        const val defaultInt = 0

        fun newInstance(isAlbumFragment: Boolean): SortFragment = SortFragment().apply {
            arguments = android.os.Bundle().apply { putBoolean("key_is_album_fragment", isAlbumFragment) }
        }
    }
    lateinit var binding: RadioFormBinding
    val viewModel: GalleryViewModel by activityViewModels()
    /**
     * Stays false when no arguments are set, so the sheet then shows file labels.
     */
    private var isAlbumFragment: Boolean = false

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            isAlbumFragment = it.getBoolean("key_is_album_fragment")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: android.os.Bundle?
    ): View? {
        binding = RadioFormBinding.inflate(inflater, container, false)
        binding.setLifecycleOwner(this)
        return binding.root
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the labels change with the mode; the same strategy objects are sent either way, and
        // the flag travels with them.
        if (isAlbumFragment) {
            binding.rbFileName.text = "Album Name"
            binding.optionThree.text = "Album Size"
        } else {
            binding.rbFileName.text = "File Name"
            binding.optionThree.text = "File Size"
        }

        // Checked-state changes in groupTwo go to a SortCheckListener that holds no reference to
        // this fragment or its view model.
        binding.groupTwo.setOnCheckedChangeListener(SortCheckListener())

        // Every sorting click dismisses the sheet right after the call, so a single choice ends
        // the dialog.
        binding.rbSortBy.setThrottledClickListener {
            viewModel.sortOperation(FileSortAscending(), isAlbumFragment)
            dismiss()
        }
        binding.rbSetting.setThrottledClickListener {
            viewModel.sortOperation(FileSortDescending(), isAlbumFragment)
            dismiss()
        }
        binding.tvDone.setThrottledClickListener { dismiss() }
        binding.rbFileName.setThrottledClickListener {
            viewModel.sortOperation(FileSortNumber(), isAlbumFragment)
            dismiss()
        }
        binding.optionThree.setThrottledClickListener {
            viewModel.sortOperation(FileSortSize(), isAlbumFragment)
            dismiss()
        }
    }
}
