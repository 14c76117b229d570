/*
 * Shows a bottom sheet of file details, filled once in onViewCreated. The data comes either from
 * the file passed through newInstance arguments or from the selectedFiles list of the
 * activity-scoped GalleryViewModel. When isSingleFile is set, the passed file fills the per-file
 * rows. Otherwise a single selection fills those same rows, and several selections show a count
 * and a summed size instead. Row groups are shown or hidden for each case. The size sum runs on
 * the IO dispatcher, and its text is then set back on the main thread.
 */
package com.syneza.newgalleryapp.ui.bottomsheetfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.binding.InfoPanelBaseBinding
import app.filemove.AppUtils
import app.lambda.MultiLambda
import app.listeners.*
import app.main.actions.GalleryViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syneza.newgalleryapp.model.FileModel
import kotlin.jvm.internal.Ref
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InfoFragment : BottomSheetDialogFragment() {
    companion object {
        const val defaultIndex = 0

        /** The sheet for [file]; [isSingleFile] shows that file's rows. */
        fun newInstance(file: FileModel?, isSingleFile: Boolean) = InfoFragment().apply {
            arguments = Bundle().apply {
                // These keys must match the ones read in onCreate, and the file goes in through
                // putSerializable, so a null file is stored as null.
                putSerializable("key_file_model", file)
                putBoolean("key_is_single_file", isSingleFile)
            }
        }
    }

    private var fileModel: FileModel? = null
    lateinit var binding: InfoPanelBaseBinding
    /**
     * The model is scoped to the host activity, so selectedFiles reflects the selection held there
     * rather than anything passed to this sheet.
     */
    val viewModel: GalleryViewModel by activityViewModels()

    var isSingleFile = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments, fileModel stays null and isSingleFile stays false, so the sheet falls
        // through to the selection-based branches.
        arguments?.let {
            fileModel = it.getSerializable("key_file_model") as FileModel?
            isSingleFile = it.getBoolean("key_is_single_file", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = InfoPanelBaseBinding.inflate(inflater, container, false)
        // Lets lifecycle-aware values used by the layout's bound expressions update with this
        // fragment's lifecycle.
        binding.lifecycleOwner=this
        binding.vm=viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fileModel= fileModel
        if(isSingleFile) {
            binding.dateText.text=fileModel?.fileName
            binding.tagsText.text=fileModel?.filePath
            // fileSize is text, parsed to a Long before formatting; a null size leaves the row
            // empty.
            binding.resolutionText.text=fileModel?.fileSize?.let { AppUtils.formatFileSize(it.toLong()) }
            // Uses a 12-hour pattern with an AM/PM marker, and lastModified is read as epoch
            // milliseconds by Date(Long).
            val formatter = SimpleDateFormat("dd-MM-yyyy hh:mm a")
            binding.pathText.text=fileModel?.lastModified?.let { formatter.format(Date(it)) }
            binding.groupName.visibility= View.VISIBLE
            binding.groupStorage.visibility=View.VISIBLE
            binding.groupSize.visibility=View.VISIBLE
            binding.groupModify.visibility= View.VISIBLE
            binding.groupFileCount.visibility= View.GONE
            binding.groupFolderCount.visibility= View.GONE

        } else {
            // A single selected file is shown like the single-file case, but it is read from the
            // view model rather than the arguments.
            if(viewModel.selectedFiles.size == 1){
                val fileModel1=viewModel.selectedFiles[0]
                binding.dateText.text=fileModel1.fileName
                binding.tagsText.text=fileModel1.filePath
                binding.resolutionText.text=fileModel1.fileSize?.let { AppUtils.formatFileSize(it.toLong()) }
                val formatter = SimpleDateFormat("dd-MM-yyyy hh:mm a")
                binding.pathText.text=fileModel1.lastModified?.let { formatter.format(Date(it)) }
                binding.groupName.visibility= View.VISIBLE
                binding.groupStorage.visibility=View.VISIBLE
                binding.groupSize.visibility=View.VISIBLE
                binding.groupModify.visibility= View.VISIBLE
                binding.groupFileCount.visibility= View.GONE
                binding.groupFolderCount.visibility= View.GONE

            }else {
                // With an empty selection none of these branches runs, so every row group keeps
                // the visibility set in the layout.
                if (viewModel.selectedFiles.size > 1) {
                    // A mutable long holder lets the IO block add into a value that the
                    // main-thread code reads afterward.
                    val size = Ref.LongRef()
                    // sizeText here shows the number of selected files, not a byte size.
                    binding.sizeText.text=viewModel.selectedFiles.size.toString()
                    lifecycleScope.launch {
                        // Sum the sizes of all selected files off the main thread
                        withContext(Dispatchers.IO) {
                            // Sizes that are null or not numeric count as 0, so files with sizes
                            // "1024" and "abc" total 1024.
                            viewModel.selectedFiles.forEach { size.element += it.fileSize?.toLongOrNull() ?: 0L }
                        }
                        // Runs after withContext returns, back on lifecycleScope's main
                        // dispatcher; the coroutine is cancelled if the fragment's lifecycle is
                        // destroyed first.
                        binding.resolutionText.text = AppUtils.formatFileSize(size.element)
                    }

                    binding.groupSize.visibility= View.VISIBLE
                    binding.groupFileCount.visibility= View.VISIBLE
                    binding.groupName.visibility=View.GONE
                    binding.groupStorage.visibility=View.GONE
                    binding.groupModify.visibility= View.GONE
                    binding.groupFolderCount.visibility= View.GONE
                }
            }
        }

        // Each throttled tap on Done builds a MultiLambda from this fragment and index 9 and
        // invokes it.
        binding.tvDone.setThrottledClickListener (
            action ={ MultiLambda(this,9)() }

        )
    }

}
