/*
 * Shows details of one file in a bottom sheet. onCreate reads a FileModel from the fragment
 * arguments, onCreateView inflates the data-bound layout, and onViewCreated fills its text views
 * from that model. Fragment lifecycle order guarantees the model is read before the views are
 * filled. If the argument is absent, every text is set to null.
 */
package com.syneza.newgalleryapp.ui.bottomsheetfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.InfoPanelBaseBinding
import app.filemove.AppUtils
import app.listeners.*
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.model.FileModel
import java.text.SimpleDateFormat
import java.util.Date

class VideoInfoFragment : BottomSheetDialogFragment() {

    /**
     * Stays null when no arguments were supplied or the key is missing; later reads all use safe
     * calls.
     */
    var fileModel: FileModel? = null

    /**
     * Assigned in onCreateView, so it must not be touched before that runs.
     */
    lateinit var binding: InfoPanelBaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            fileModel = bundle.getSerializable("key_file_model") as FileModel?
            bundle.getBoolean("key_is_single_file", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_info_video,
            container,
            false
        )

        // Lets LiveData expressions in the layout observe this fragment's lifecycle.
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.clInfoMain.visibility = View.VISIBLE
        binding.dateText.text = fileModel?.fileName
        binding.tagsText.text = fileModel?.filePath
        // The size is widened to Long before formatting.
        binding.resolutionText.text = fileModel?.fileSize?.let { AppUtils.formatFileSize(it.toLong())}
        // lastModified is treated as epoch milliseconds, and "hh ... a" gives 12-hour time with an
        // AM/PM marker.
        binding.pathText.text = fileModel?.lastModified?.let { Date(it) }?.let {
            SimpleDateFormat("dd-MM-yyyy hh:mm a").format(it)
        }
        binding.groupName.visibility = View.VISIBLE
        binding.groupStorage.visibility = View.VISIBLE
        binding.groupSize.visibility = View.VISIBLE
        binding.groupModify.visibility = View.VISIBLE
        // Only the name, storage, size and modified rows are shown; the count rows are hidden.
        binding.groupFileCount.visibility = View.GONE
        binding.groupFolderCount.visibility = View.GONE

        binding.tvDone.setThrottledClickListener {
            dismiss()
        }
    }

    companion object
}
