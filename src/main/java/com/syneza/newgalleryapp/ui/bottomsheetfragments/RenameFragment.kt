/*
 * Bottom sheet for renaming a file. The companion stores the FileModel list as JSON in the
 * arguments, and onCreate parses it back with Gson and reads the isViewImage flag. onViewCreated
 * fills the edit field from the first file and mirrors typed text into fileName. The cross, cancel
 * and done views each run a RenameClickAction that receives this fragment and a distinct index.
 * The public fields hold the state that travels with the fragment to those actions.
 */
package com.syneza.newgalleryapp.ui.bottomsheetfragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.model.FileModel
import app.listeners.*
import app.main.actions.GalleryViewModel
import app.binding.EditTextBaseBinding
import app.filemove.AppUtils
import app.filemove.FileOperations
import app.ui.callbacks.CrossButtonVisibilityWatcher
import app.ui.callbacks.RenameClickAction

class RenameFragment : BottomSheetDialogFragment() {
    companion object {
        const val defaultInt = 0

        /** The sheet for the first of these files, passed as JSON (read back in onCreate). */
        fun newInstance(files: List<FileModel>, isViewImage: Boolean): RenameFragment = RenameFragment().apply {
            arguments = Bundle().apply {
                putString("key_file_model_list", Gson().toJson(files))
                putBoolean("key_is_view_image", isViewImage)
            }
        }

        fun newInstance(file: FileModel, isViewImage: Boolean): RenameFragment = newInstance(listOf(file), isViewImage)
    }
    lateinit var binding: EditTextBaseBinding
    /**
     * Scoped to the host activity, so this sheet shares the GalleryViewModel instance with the
     * activity's other fragments.
     */
    val viewModel: GalleryViewModel by activityViewModels()
    /**
     * The empty list is replaced in onCreate. Gson returns null for a null string, so this can
     * become null when the key is missing.
     */
    var fileModels: ArrayList<FileModel>? = ArrayList()
    private val gson = Gson()
    var isViewImage: Boolean = false
    var extension: String = ""
    lateinit var newActionUtils: FileOperations
    var fileName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseDialogTheme)

        arguments?.let {
            fileModels = gson.fromJson(
                    it.getString("key_file_model_list"),
                    object : TypeToken<List<FileModel>>() {}.type
            )
            isViewImage = it.getBoolean("key_is_view_image")

        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = EditTextBaseBinding.inflate(inflater, container, false)
        binding.setLifecycleOwner(this)
        return binding.root
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rebuilt on every view creation around the shared view model.
        newActionUtils = FileOperations(viewModel)

        // Assigning the array replaces any filters already on the field with this single one.
        binding.etRename.filters = arrayOf(AppUtils.nameInputFilter)
        try {
            // The extension keeps its dot, so "photo.jpg" gives ".jpg". A name without a dot gives
            // lastIndexOf -1, so substring throws. A null or empty list throws too. In these cases
            // extension stays "" and the field keeps its old text.
            val findMyIndex = fileModels!![0].fileName.toString()
                    .substring(fileModels!![0].fileName.toString().lastIndexOf("."))
            extension = findMyIndex
            binding.etRename.setText(fileModels!![0].fileName)
        } catch (e: Exception) {
            Log.e("TException::-", "$e ")
        }
        binding.etRename.maxLines = 1
        binding.etRename.setSelection(binding.etRename.text.length)
        binding.etRename.requestFocus()
        binding.etRename.setSelectAllOnFocus(true)
        // The listener is attached after setText, so fileName stays "" until the user edits the
        // field.
        binding.etRename.doAfterTextChanged {
            fileName = it.toString()
        }

        binding.etRename.addTextChangedListener(CrossButtonVisibilityWatcher(this, 2))
        binding.ivCross.setThrottledClickListener { RenameClickAction(0, this)() }
        binding.tvCancel.setThrottledClickListener {
            RenameClickAction(1, this)()
        }
        binding.tvDone.setThrottledClickListener {
            RenameClickAction(2, this)()
        }
    }

}
