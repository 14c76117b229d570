package com.syneza.newgalleryapp.ui.bottomsheetfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.activityViewModels
import app.binding.FragmentMoreActionBinding
import app.filemove.FileOperations
import app.listeners.*
import app.main.actions.GalleryViewModel
import app.ui.callbacks.MoreActionLambda
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syneza.newgalleryapp.model.FileModel
import f.e_2

class MoreActionFragment : BottomSheetDialogFragment() {
    private lateinit var binding: FragmentMoreActionBinding
    private val viewModel: GalleryViewModel by activityViewModels()

    /**
     * Kept in the companion, these are shared by every instance and outlive the sheet. onCreate
     * overwrites them only when arguments exist.
     */
    companion object {
        var fileModel: FileModel? = null
        var isSingleFile = false

    }

    private var isImageViewer = false
    private lateinit var adapter: FileOperations
    private lateinit var resultLauncher: ActivityResultLauncher<IntentSenderRequest>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getBoolean without a default yields false for a missing key.
            isImageViewer = it.getBoolean("key_is_image_viewer")
            isSingleFile = it.getBoolean("key_is_single_file")
            fileModel = it.getSerializable("key_file_model") as FileModel?
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMoreActionBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.vm = viewModel

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = FileOperations(viewModel)
        // Registered in onViewCreated, which runs before the fragment reaches STARTED, as
        // registerForActivityResult requires.
        resultLauncher = registerForActivityResult(e_2()) { result ->
            if (result.data.toString().isNotEmpty()) {
                binding.rbMove.visibility = View.VISIBLE
                binding.rbCopy.visibility = View.VISIBLE
                binding.rbRename.visibility = View.VISIBLE
                binding.rbLock.visibility = View.VISIBLE
                binding.rbDetails.visibility = View.VISIBLE
                binding.rbShare.visibility = View.VISIBLE
            }
        }

        // Rename is shown only when the selection holds zero or one file.
        binding.rbRename.visibility = if (viewModel.selectedFiles.size > 1) View.GONE else View.VISIBLE

        // Runs after the selection rule so a favourite always hides Rename. A null fileModel makes
        // the lookup key the string "null".
        if (viewModel.repo.getFavFile(fileModel?.filePath.toString())) {
            binding.rbRename.visibility = View.GONE
        }
        // Each action passes its own index, 0 to 5 in button order, to MoreActionLambda.
        binding.rbMove.setThrottledClickListener(
            onClick =MoreActionLambda(this,0)
        )

        binding.rbCopy.setThrottledClickListener(
            onClick =MoreActionLambda(this,1)
        )

        binding.rbRename.setThrottledClickListener(
            onClick =MoreActionLambda(this,2)
        )

        binding.rbLock.setThrottledClickListener(
            onClick =MoreActionLambda(this,3)
        )

        binding.rbDetails.setThrottledClickListener(
            onClick =MoreActionLambda(this,4)
        )

        binding.rbShare.setThrottledClickListener(
            onClick =MoreActionLambda(this,5)
        )
    }
}
