/*
 * Shows a bottom sheet of four radio options (all, images, videos, GIFs) for choosing a media
 * filter, in one of two modes set by the shared GalleryViewModel's isFolderFilter flag. onCreate
 * reads the saved choice for the current mode from AppUtils. onViewCreated gives each option a
 * DataFilterAction whose code encodes both the option and the mode, then re-checks the saved
 * option. The view model belongs to the host activity, so the flag must be set there before this
 * sheet is created.
 */
package com.syneza.newgalleryapp.ui.bottomsheetfragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.filemove.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.listeners.*
import app.binding.AbstractOptionsBinding
import app.ui.callbacks.DataFilterAction
import app.ui.callbacks.DataFilterCheckListener
import app.main.actions.GalleryViewModel

class DataFilterFragment : BottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_FILTER = 0
    }

    lateinit var binding: AbstractOptionsBinding
    /**
     * Null until onCreate loads it, and each mode keeps its value under its own key.
     */
    var selectedFilter: Int? = null

    val viewModel: GalleryViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedFilter = if (!viewModel.isFolderFilter) {
            AppUtils.getInt(requireContext(), "data_filter_check")
        } else {
            AppUtils.getInt(requireContext(), "data_filter_check_folder")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = AbstractOptionsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.e("TAG", "onViewCreated: "+viewModel.isFolderFilter )
        binding.optionGroup.setOnCheckedChangeListener(
            DataFilterCheckListener(
                this
            )
        )

        // Codes 0 to 3 serve the plain mode and 4 to 7 the folder mode, so each code alone
        // identifies both the option and the mode.
        if (!viewModel.isFolderFilter) {
            binding.rbAll.setThrottledClickListener(action = DataFilterAction(this, 0))
            binding.rbImages.setThrottledClickListener(action = DataFilterAction(this, 1))
            binding.rbVideos.setThrottledClickListener(action = DataFilterAction(this, 2))
            binding.rbGifs.setThrottledClickListener(action = DataFilterAction(this, 3))
        } else {
            binding.rbAll.setThrottledClickListener(action = DataFilterAction(this, 4))
            binding.rbImages.setThrottledClickListener(action = DataFilterAction(this, 5))
            binding.rbVideos.setThrottledClickListener(action = DataFilterAction(this, 6))
            binding.rbGifs.setThrottledClickListener(action = DataFilterAction(this, 7))

        }
        // This runs after the group listener is attached. Only 0 to 3 check a button: 1 checks
        // rbVideos and 2 checks rbImages, while null or any other value leaves the group as
        // inflated.
        when (selectedFilter) {
            0 -> binding.rbAll.isChecked = true
            1 -> binding.rbVideos.isChecked = true
            2 -> binding.rbImages.isChecked = true
            3 -> binding.rbGifs.isChecked = true
            else -> {}
        }
    }
}
