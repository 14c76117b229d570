/*
 * Shows a bottom sheet that confirms deleting one or more FileModel items. newInstance turns the
 * list into JSON in the fragment arguments, and onCreate parses it back into fileList with Gson.
 * onViewCreated then passes the delete and cancel taps to DeleteFragmentAction with codes 0 and 1.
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
import app.binding.AbstractTwoLineBinding
import app.main.actions.GalleryViewModel
import app.ui.callbacks.DeleteFragmentAction

class DeleteFragment : BottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_INDEX = 0

        /** The sheet for these files, passed as JSON (read back in onCreate). */
        fun newInstance(files: List<FileModel>): DeleteFragment = DeleteFragment().apply {
            // Arguments survive fragment recreation, so the list comes back after a configuration
            // change without being passed again.
            arguments = Bundle().apply { putString("key_file_model_list", Gson().toJson(files)) }
        }

        /**
         * A single file becomes a one-element list, so both overloads share the same key and
         * parsing.
         */
        fun newInstance(file: FileModel): DeleteFragment = newInstance(listOf(file))
    }

    lateinit var binding: AbstractTwoLineBinding
    /**
     * Stays empty when the sheet is created without arguments.
     */
    var fileList = arrayListOf<FileModel>()
    val viewModel: GalleryViewModel by activityViewModels()
    private val gson: Gson = Gson()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val fileListJson = it.getString("key_file_model_list")
            // The TypeToken keeps the element type, so Gson builds FileModel objects instead of
            // generic maps.
            val fileListType = object : TypeToken<List<FileModel>>() {}.type
            fileList = gson.fromJson(fileListJson, fileListType)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = AbstractTwoLineBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvDel.setThrottledClickListener(action = DeleteFragmentAction(this, 0))
        binding.tvCancel.setThrottledClickListener(action = DeleteFragmentAction(this, 1))
    }

}
