/*
 * Lets the user pick a destination folder and copies or moves files into it. onCreate reads the
 * file and single-file flag from the arguments, and onViewCreated builds the three-column folder
 * grid, the shared view-model observers, the search-input handling and the ad. copyFiles and
 * moveFiles hand each step to a coroutine and mirror its position on the progress bar. They touch
 * `binding`, so they must only be called while the view exists. Back presses are not handled
 * locally; they are reported to the activity as a "cancel key" fragment result.
 */
package com.syneza.newgalleryapp.ui.navigation_fragments

import app.gallery.ui.FolderAdapter
import adloader.AdConfigManager
import com.hm.admanagerx.AdConfig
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
import app.binding.AbstractListScreenBinding
import app.listeners.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.filemove.AppUtils
import app.filemove.FileOperations
import app.callbacks.CallbackDispatcher
import app.ui.callbacks2.*

class CopyMoveFragment : BaseFragment2<AbstractListScreenBinding>(2131558493) {

    // Assigned in onViewCreated together with the other two lateinit fields, so reading any of
    // them earlier throws UninitializedPropertyAccessException.
    lateinit var folderAdapter: FolderAdapter
    lateinit var newActionUtils: FileOperations
    lateinit var intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>

    // Latest text of searchInput, rewritten on every edit by the first doAfterTextChanged
    // listener; stays empty until the user types.
    var inputText = ""
    // Both stay at their defaults (null and false) when no arguments are supplied.
    var fileModel: FileModel? = null

    var folderDetails: FolderDetailsModel? = null
    var isSingleFile: Boolean = false
    var selectedItems: ArrayList<FolderDetailsModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The nullable cast gives null for a missing key but throws ClassCastException if the
            // key holds some other type.
            fileModel = it.getSerializable("key_file_model") as FileModel?

            isSingleFile = it.getBoolean("key_is_single_file", false)
        }

        // Bound to this fragment's lifecycle, so it stops intercepting once the fragment is
        // destroyed, and it posts an empty bundle instead of popping the screen itself.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // requireActivity() throws when the fragment is detached, so the result is
                    // only sent while it is attached.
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
            viewModel.loadData(requireContext(), true)
            // The flag is cleared after the reload so a later resume does not repeat it.
            viewModel.pendingRefresh = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the window shrink when the keyboard opens, keeping the search input on screen.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding.searchInput.filters = arrayOf(AppUtils.nameInputFilter)

        newActionUtils = FileOperations(viewModel)
        intentSenderLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), CallbackDispatcher(this, 6)::onActivityResult)
        // Clears completion and refresh flags on the shared view model so a previous operation's
        // state does not carry into this screen.
        viewModel.copyMoveCompleted.value = false

        viewModel.pendingRefresh = false

        folderAdapter = FolderAdapter(ArrayList(), requireContext(), true, ItemSelectionCallback(this, 0))
        binding.listView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.listView.adapter = folderAdapter

        viewModel.oldFiles.observe(viewLifecycleOwner, CopyMoveCallback(this, 0)::invoke)
        viewModel.showProgress.observe(viewLifecycleOwner, CopyMoveCallback(this, 1)::invoke)
        viewModel.isCopyAction.observe(viewLifecycleOwner, CopyMoveCallback(this, 2)::invoke)

        viewModel.copyMoveCompleted.observe(viewLifecycleOwner) { }

        viewModel.progressLive.observe(viewLifecycleOwner) {
            binding.pb.progress = it
        }

        binding.dimView.setSafeClickListener { }
        binding.middleDivider.setSafeClickListener { }

        binding.searchInput.doAfterTextChanged { inputText = it.toString() }
        // The two doAfterTextChanged listeners both run on each edit: one stores the text, the
        // other toggles thumbnailImage.
        binding.badgeView.setThrottledClickListener(action = CopyMoveAction(this, 0))

        binding.subtitleView.setThrottledClickListener(action = CopyMoveAction(this, 1))

        binding.thumbnailImage.setThrottledClickListener(action = CopyMoveAction(this, 2))

        binding.searchInput.doAfterTextChanged {
            // thumbnailImage is shown only while the input holds at least one character.
            binding.thumbnailImage.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        // The second callback shows flAd and the third hides it.
        AdDisplayManager.showNativeAd(
            viewLifecycleOwner,
            AdConfigManager("NATIVE_COPY_MOVE", AdConfig(adType = "native")),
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
        // Dispatchers.Main posts the launch, so when called on the main thread the progress-bar
        // lines below run before rescanMedia starts.
        CoroutineScope(Dispatchers.Main).launch {
            rescanMedia(this@CopyMoveFragment, position, files, destinationFolder, isSingleFile)
        }
        // For example, step 3 of 10 files sets max to 10 and progress to 3.
        binding.pb.max = files.size
        binding.pb.progress = position
    }

    fun moveFiles(
        position: Int,
        files: List<FileModel>,
        destinationFolder: FolderDetailsModel,
        isSingleFile: Boolean
    ) {
        // Same pattern as copyFiles, but runs performMove for the given step.
        CoroutineScope(Dispatchers.Main).launch {
            performMove(this@CopyMoveFragment, position, files, destinationFolder, isSingleFile)
        }
        binding.pb.max = files.size
        binding.pb.progress = position
    }
}
