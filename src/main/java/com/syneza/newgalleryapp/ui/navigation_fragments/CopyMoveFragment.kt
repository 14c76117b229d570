package com.syneza.newgalleryapp.ui.navigation_fragments

import app.gallery.ui.FolderAdapter
import ads.AdConfigManager
import adloader.AdDisplayManager
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.syneza.newgalleryapp.base.BaseFragment2
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.model.FolderDetailsModel
import databinding.FragmentCopyMoveBinding
import app.listeners.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.filemove.AppUtils
import utils.NewActionUtils

/**
 * Folder picker for moving media. Back press and Cancel never pop this screen themselves. Both
 * post an empty "cancel key" result on the activity's fragment manager for whoever listens.
 */
class CopyMoveFragment : BaseFragment2<FragmentCopyMoveBinding>(2131558493) {

    lateinit var folderAdapter: FolderAdapter
    lateinit var newActionUtils: NewActionUtils
    lateinit var intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>

    var inputText = ""
    var fileModel: FileModel? = null

    var folderDetails: FolderDetailsModel? = null
    var isSingleFile: Boolean = false
    var selectedItems: ArrayList<FileModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            fileModel = it.getSerializable("key_file_model") as FileModel?

            isSingleFile = it.getBoolean("key_is_single_file", false)
        }

        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // This guard is needed because requireActivity throws once the fragment is
                    // detached.
                    if (isAdded) {
                        requireActivity().supportFragmentManager.setFragmentResult(
                            "cancel key",
                            bundleOf()
                        )
                    }
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // A change was made while away: drop this screen's stale instance and reload media
        if (viewModel.pendingRefresh) {
            AppUtils.removeFragment(context as FragmentActivity, CopyMoveFragment())
            // The flag is cleared at once, not when the IO fetch finishes. The fetch runs in an
            // unscoped coroutine and can outlive this fragment.
            CoroutineScope(Dispatchers.IO).launch { viewModel.repo.fetchData() }
            viewModel.pendingRefresh = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding.etNewFolder.filters = arrayOf(AppUtils.nameInputFilter)

        newActionUtils = NewActionUtils(viewModel)
        intentSenderLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // This only flags the change. The reload runs in onResume after the system
                    // prompt has closed.
                    viewModel.pendingRefresh = true
                }
            }
        viewModel.copyMoveCompleted.j(false)

        // Cleared after registration so a flag left by an earlier screen cannot trigger a reload
        // on the first resume.
        viewModel.pendingRefresh = false

        folderAdapter = FolderAdapter(ArrayList(), requireContext(), true) { position: Int, item: FolderDetailsModel ->
            if (item.filesList.size > 0) {
                moveFiles(position, ArrayList<FileModel>().apply { item.filesList.let { it1 -> addAll(it1) } }, item, isSingleFile)
            }
        }
        binding.rvFolders.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvFolders.adapter = folderAdapter

        viewModel.allMediaLive.observe(viewLifecycleOwner) {
            folderAdapter.upDateList(it)
        }

        viewModel.copyMoveCompleted.observe(viewLifecycleOwner) { }

        viewModel.progressLive.observe(viewLifecycleOwner) {
            binding.progressBar.progress = it
        }

        // Empty handlers consume taps so they do not reach the views under the dim overlays.
        binding.dimView.setSafeClickListener { }
        binding.dimViewNewFolder.setSafeClickListener { }

        binding.etNewFolder.doAfterTextChanged { inputText = it.toString() }
        binding.tvDone.setThrottledClickListener {
            inputText = ""
            binding.etNewFolder.setText("")
        }

        binding.tvCancel.setThrottledClickListener {
            requireActivity().supportFragmentManager.setFragmentResult("cancel key", bundleOf())
        }

        binding.ivCross.setThrottledClickListener {
            binding.etNewFolder.setText("")
        }

        // This is a second listener on the same field, and both run on every edit. Clearing the
        // text hides the cross.
        binding.etNewFolder.doAfterTextChanged {
            binding.ivCross.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        AdDisplayManager.showNativeAd(
            viewLifecycleOwner,
            AdConfigManager.NATIVE_COPY_MOVE,
            binding.flAd,
            { },
            { binding.flAd.visibility = View.VISIBLE },
            { binding.flAd.visibility = View.GONE }
        )
    }

    fun copyFiles(
        position: Int,
        files: List<FileModel>,
        destinationFolder: FolderDetailsModel,
        isSingleFile: Boolean
    ) {
        // Main dispatch is not immediate, so the progress bar below is set before this call starts
        // running.
        CoroutineScope(Dispatchers.Main).launch {
            newActionUtils.copyFiles(position, files, destinationFolder, isSingleFile)
        }
        // For example, position 4 with 10 files shows the bar at 4 of 10.
        binding.progressBar.max = files.size
        binding.progressBar.progress = position
    }

    fun moveFiles(
        position: Int,
        files: List<FileModel>,
        destinationFolder: FolderDetailsModel,
        isSingleFile: Boolean
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            newActionUtils.moveFiles(position, files, destinationFolder, isSingleFile)
        }
        binding.progressBar.max = files.size
        binding.progressBar.progress = position
    }
}
