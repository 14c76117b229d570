/*
 * Lists action rows, and a throttled click on each one runs a MoreActionLambda built with this
 * fragment and its own index from 0 to 5. onCreate reads the newInstance arguments into instance
 * and companion fields. onViewCreated then creates the FileOperations helper over the shared
 * GalleryViewModel and registers an intent-sender launcher whose results go to CallbackDispatcher.
 * It also hides the rename row when more than one file is selected or when the repository reports
 * the file's path through getFavFile.
 */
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
import androidx.activity.result.contract.ActivityResultContracts
import app.callbacks.CallbackDispatcher

class MoreActionFragment : BottomSheetDialogFragment() {
    private lateinit var binding: FragmentMoreActionBinding
    val viewModel: GalleryViewModel by activityViewModels()

    companion object {
        // Companion fields are static, so every instance shares them and each onCreate overwrites
        // them; readers see the values from the most recently created sheet.
        var fileModel: FileModel? = null
        var isSingleFile = false

        /** The sheet with its arguments (read back in onCreate). */
        fun newInstance(isImageViewer: Boolean, isSingleFile: Boolean, fileModel: FileModel?): MoreActionFragment =
            MoreActionFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("key_is_image_viewer", isImageViewer)
                    putBoolean("key_is_single_file", isSingleFile)
                    putSerializable("key_file_model", fileModel)
                }
            }
    }

    var isImageViewer = false
    lateinit var newActionUtils: FileOperations
    lateinit var intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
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
        newActionUtils = FileOperations(viewModel)
        // registerForActivityResult has to run before the fragment reaches STARTED; onViewCreated
        // comes before onStart, so the launcher exists before any click can use it.
        intentSenderLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), CallbackDispatcher(this, 2)::onActivityResult)

        // Rename is shown only when at most one file is selected, and the check below can still
        // hide it.
        binding.rbRename.visibility = if (viewModel.selectedFiles.size > 1) View.GONE else View.VISIBLE

        // A null fileModel or path becomes the string "null" through toString(), so the lookup
        // then runs with that text.
        if (viewModel.repo.getFavFile(fileModel?.filePath.toString())) {
            binding.rbRename.visibility = View.GONE
        }
        // Each row passes this fragment and its own index, 0 through 5, to MoreActionLambda, which
        // serves as that row's click action.
        binding.rbMove.setThrottledClickListener(
            action =MoreActionLambda(this,0)
        )

        binding.rbCopy.setThrottledClickListener(
            action =MoreActionLambda(this,1)
        )

        binding.rbRename.setThrottledClickListener(
            action =MoreActionLambda(this,2)
        )

        binding.rbLock.setThrottledClickListener(
            action =MoreActionLambda(this,3)
        )

        binding.rbDetails.setThrottledClickListener(
            action =MoreActionLambda(this,4)
        )

        binding.rbShare.setThrottledClickListener(
            action =MoreActionLambda(this,5)
        )
    }
}
