/*
 * Shows a bottom sheet that asks whether to hide a list of FileModel items. newInstance stores the
 * list as JSON in the arguments, and onCreate parses it into fileList. onViewCreated sends the
 * hide and no taps to HideFragmentAction as codes 0 and 1. The activity-scoped GalleryViewModel is
 * also bound to the layout.
 */
package com.syneza.newgalleryapp.ui.bottomsheetfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syneza.newgalleryapp.model.FileModel
import app.listeners.*
import app.binding.ItemInfoBaseBinding
import app.ui.callbacks.HideFragmentAction
import app.main.actions.GalleryViewModel

class HideFragment : BottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_INDEX = 0

        /** The sheet that asks before [files] move to the private folder. */
        fun newInstance(files: List<FileModel>): HideFragment = HideFragment().apply {
            arguments = Bundle().apply { putString("key_file_model_list", Gson().toJson(files)) }
        }
    }

    lateinit var binding: ItemInfoBaseBinding
    var fileList = arrayListOf<FileModel>()
    /**
     * Kept as a public Lazy; viewModel below delegates to it, so both resolve to the same
     * activity-scoped instance.
     */
    val viewModelDelegate = activityViewModels<GalleryViewModel>()
    private val viewModel: GalleryViewModel by viewModelDelegate
    private val gson : Gson = Gson()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val fileListJson = it.getString("key_file_model_list")
            val fileListType = object : TypeToken<List<FileModel>>() {}.type
            // Gson rebuilds the list here, and without arguments fileList stays empty.
            fileList = gson.fromJson(fileListJson, fileListType)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ItemInfoBaseBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        // Binding the activity-scoped model lets the layout read shared state that outlives this
        // sheet.
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvHide.setThrottledClickListener(action = HideFragmentAction(this, 0))
        binding.tvNo.setThrottledClickListener(action = HideFragmentAction(this, 1))
    }

}
