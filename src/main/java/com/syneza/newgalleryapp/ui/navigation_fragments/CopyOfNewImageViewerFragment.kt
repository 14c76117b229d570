/*
 * Shows a folder's files in a swipeable ViewPager2 with favourite, more, share and delete
 * controls. The folder name from the arguments chooses which view-model LiveData fills the pager.
 * Each page change updates fileModel, and that current file is what the favourite icon, delete
 * requests and rename requests act on. Delete and rename requests arrive as fragment results on
 * the activity's fragment manager and go through FileOperations. A confirmed system intent-sender
 * result reloads the data on the IO dispatcher. The companion helpers take the fragment as a
 * parameter and work on its binding and view model.
 */
package com.syneza.newgalleryapp.ui.navigation_fragments

import app.gallery.ui.ImageViewerAdapter
import adloader.AdPlacement
import adloader.AdDisplayManager
import app.filemove.FileOperations
import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewpager2.widget.ViewPager2
import com.syneza.newgalleryapp.application.MyApplication
import com.syneza.newgalleryapp.base.BaseFragment2
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.model.ShowBottomSheet
import app.binding.ViewerBaseBinding
import app.listeners.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import com.syneza.newgalleryapp.model.DataModel
import app.filemove.AppUtils

class CopyOfNewImageViewerFragment :
    BaseFragment2<ViewerBaseBinding>(2131558500) {
    private var folderName: String? = ""
    // The older viewer's helpers (app.ui.callbacks2) reach the private fields through these.
    internal var viewerFolderName: String?
        get() = folderName
        set(value) { folderName = value }
    lateinit var newActionUtils: FileOperations
    lateinit var intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>
    var fileModel: FileModel? = null
    /**
     * onViewCreated sets -1 only when arguments are null; a bundle without the key gives getLong's
     * default of 0.
     */
    private var fileId = 0L
    internal var viewerFileId: Long
        get() = fileId
        set(value) { fileId = value }
    private var folderId = 0L
    internal var viewerFolderId: Long
        get() = folderId
        set(value) { folderId = value }
    private var previousPosition: Int = 0
    internal var viewerPreviousPosition: Int
        get() = previousPosition
        set(value) { previousPosition = value }
    private var scrollState = ViewPager2.SCROLL_STATE_IDLE
    private var retryCount = 0

    private var emptyText = ""

    private val logTag: String = "CopyOfNewImageViewerFragment"
    internal val viewerLogTag: String get() = logTag

    /**
     * Replaced on every LiveData emission; onPageSelected indexes into it to find the current
     * file.
     */
    private var imageList: List<FileModel>? = ArrayList()
    internal var viewerImageList: List<FileModel>?
        get() = imageList
        set(value) { imageList = value }
    private var pendingText = ""
    internal var viewerPendingText: String
        get() = pendingText
        set(value) { pendingText = value }

    companion object {
        /**
         * Fetches the remote config for this placement and does nothing unless isAdShow is set.
         * Type "native" shows the native placement, "banner" shows the banner placement, and any
         * other type shows nothing. In both cases the fifth argument shows the container and the
         * sixth hides it.
         */
        fun loadMediaViewerAd(fragment: CopyOfNewImageViewerFragment) {
            val config = AdPlacement.BANNER_MEDIA_VIEWER_DEFAULT.adConfig
                .fetchAdConfigFromRemote("BANNER_MEDIA_VIEWER_DEFAULT")
            if (config.isAdShow) {
                when (config.adType) {
                    "native" -> {
                        AdDisplayManager.showNativeAd(
                            fragment.viewLifecycleOwner,
                            AdPlacement.NATIVE_MEDIA_VIEWER,
                            fragment.binding.adContainer,
                            null,
                            { fragment.binding.adContainer.visibility = View.VISIBLE },
                            { fragment.binding.adContainer.visibility = View.GONE },
                        )
                    }

                    "banner" -> {
                        AdDisplayManager.showBannerAd(
                            fragment.viewLifecycleOwner,
                            AdPlacement.BANNER_MEDIA_VIEWER,
                            fragment.binding.adContainer,
                            null,
                            { fragment.binding.adContainer.visibility = View.VISIBLE },
                            { fragment.binding.adContainer.visibility = View.GONE },
                        )
                    }
                }
            }
        }

        /**
         * Asks the repository whether the current file's path is a favourite and picks one of two
         * drawables. When fileModel is null, `toString()` on the null path passes the text "null"
         * to the lookup.
         */
        fun updateFavIcon(fragment: CopyOfNewImageViewerFragment) {
            fragment.apply {
                val file = viewModel.repo.getFavFile(
                    fileModel?.filePath.toString()
                )
                if (file) {
                    binding.ivFav.setImageResource(2131231206)
                } else {
                    binding.ivFav.setImageResource(2131231255)
                }
            }
        }
    }

    fun loadFileData() {
        // Reloads on the IO dispatcher; called after a confirmed intent-sender result.
        CoroutineScope(Dispatchers.IO).launch {
            viewModel.loadData(requireContext(), true)
        }
    }

    lateinit var imagerViewAdapter: ImageViewerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("TAGg", "onCreate: ")
        // Sets app-wide flags on MyApplication; onDestroy resets debugMode, while koinStarted is
        // not changed back in this class.
        MyApplication.debugMode = true
        MyApplication.koinStarted = false

        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackPress()
                }
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication.debugMode = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Posts a hidden ShowBottomSheet before popping, so an open sheet does not outlive the viewer;
     * if fragmentManager is null, nothing is popped.
     */
    fun handleBackPress() {
        Log.e(logTag, "onBackPress: deniee")
        viewModel.sheetLive.value = ShowBottomSheet(false, "")
        fragmentManager?.popBackStack()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        newActionUtils = FileOperations(viewModel)

        arguments?.getBoolean("key_is_folder_file_fragment")
        folderName = arguments?.getString("key_folder_name2")
        folderId = arguments?.getLong("key_id_folder") ?: -1L
        // "Private Folder" hides the favourite, more and delete controls; the tvMore handler
        // checks the name again.
        binding.ivFav.visibility = if (folderName != "Private Folder") View.VISIBLE else View.GONE
        binding.tvMore.visibility = if (folderName != "Private Folder") View.VISIBLE else View.GONE
        binding.tvDel.visibility = if (folderName != "Private Folder") View.VISIBLE else View.GONE

        // Registered in onViewCreated, before the fragment reaches STARTED, which the Activity
        // Result API requires.
        intentSenderLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                loadFileData()
            }
        }

        imagerViewAdapter = ImageViewerAdapter(ArrayList()) { _, _, _ -> }
        binding.viewPager.adapter = imagerViewAdapter

        // Copies the list into a new ArrayList for the adapter and redraws every page.
        val showFiles: (DataModel) -> Unit = { files ->
            imageList = files.file
            imagerViewAdapter.files = ArrayList(files.file)
            imagerViewAdapter.notifyDataSetChanged()
        }
        fileId = arguments?.getLong("key_id_file") ?: -1L
        // "Favourite" reads currentFiles and "Private Folder" reads secondaryFiles; "All" and
        // every other name read oldFiles.
        when (folderName) {
            "Favourite" -> {
                viewModel.currentFiles.observe(viewLifecycleOwner) { showFiles(it) }
            }
            "Private Folder" -> {
                viewModel.secondaryFiles.observe(viewLifecycleOwner) { showFiles(it) }
            }
            "All" -> {
                viewModel.oldFiles.observe(viewLifecycleOwner) { showFiles(it) }
            }
            else -> {
                viewModel.oldFiles.observe(viewLifecycleOwner) { showFiles(it) }
            }
        }
        viewModel.trashFilesLive.observe(viewLifecycleOwner) { }

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // getOrNull gives null for an index outside the list, for example position 5 with
                // three files, and that null then reaches updateFavIcon.
                fileModel = imageList?.getOrNull(position)
                updateFavIcon(this@CopyOfNewImageViewerFragment)
            }
        })

        binding.tvMore.setThrottledClickListener {
            // The sheet gets the pager index as text, for example page 4 becomes "4".
            if (binding.tvMore.isEnabled && folderName != "Private Folder") {
                viewModel.sheetLive.setValue(
                    ShowBottomSheet(
                        true,
                        binding.viewPager.currentItem.toString()
                    )
                )
            }
        }
        binding.tvShare.setThrottledClickListener { }
        binding.ivBack.setThrottledClickListener {
            handleBackPress()
        }
        binding.tvSetAs.setThrottledClickListener { }
        binding.ivDetails.setThrottledClickListener { }
        binding.tvDel.setThrottledClickListener { }
        binding.ivFav.setThrottledClickListener { }

        viewModel.sheetLive.observe(viewLifecycleOwner) { }

        // Registered on the activity's fragment manager but scoped to viewLifecycleOwner, so it is
        // removed when the view is destroyed; it deletes only the file currently shown.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "Delete Request",
            viewLifecycleOwner
        ) { _, bundle ->
            val result = bundle.getString("Delete Request")
            val file = fileModel
            if (file != null) {
                newActionUtils.deleteFiles(
                    listOf(file), requireContext(),
                    intentSenderLauncher,
                )
            }
        }
        // Renames the current file only when both the new name and fileModel are present.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "Rename Request",
            viewLifecycleOwner
        ) { _, bundle ->
            val newName = bundle.getString("Rename Request")
            val file = fileModel
            if (newName != null && file != null) {
                // Only files opened outside a folder keep their pager position
                val position = if (fileId > -1L && folderId <= -1L) binding.viewPager.currentItem else -1
                // runBlocking keeps the calling thread waiting until renameFile returns.
                runBlocking {
                    newActionUtils.renameFile(newName, file, requireActivity())
                }
            }
        }

        // Resets progress and hides any bottom sheet each time the view is created.
        viewModel.showProgress.setValue(false)
        viewModel.sheetLive.value = ShowBottomSheet(false, "")

        // When the file-type argument is "3", the Set As control is hidden.
        if (arguments?.getString("key_file_type") == "3") {
            binding.tvSetAs.visibility = View.GONE
        }
        AppUtils.setDarkStatusBar(requireActivity())

        // The banner is requested only when a context is available and AppUtils.isAdBlocked
        // reports false.
        context?.let {
            if (!AppUtils.isAdBlocked(it)) {
                AdDisplayManager.showBannerAd(
                    viewLifecycleOwner,
                    AdPlacement.BANNER_MEDIA_VIEWER_DEFAULT,
                    binding.adContainer,
                    null,
                    { binding.adContainer.visibility = View.VISIBLE },
                    { binding.adContainer.visibility = View.GONE },
                )
            }
        }
    }
}
