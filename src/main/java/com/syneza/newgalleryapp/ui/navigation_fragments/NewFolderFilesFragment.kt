package com.syneza.newgalleryapp.ui.navigation_fragments

import adloader.AdDisplayManager
import adloader.AdPlacement
import adloader.isPremiumUser
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.S_2
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.callbacks2.DateSpanSizeLookup
import app.ui.callbacks2.FolderFilesObserver
import app.ui.callbacks2.FolderFilesResultHandler
import app.ui.callbacks2.FolderFilesRunnable
import app.ui.callbacks2.ItemSelectionCallback
import app.ui.callbacks2.NewFolderFilesAction
import app.ui.callbacks2.NoOpLambda
import app.ui.callbacks2.RunNewActionCoroutine
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.syneza.newgalleryapp.base.BaseFragment2
import com.syneza.newgalleryapp.model.DataModel
import contracts.IntentSenderContract
import app.binding.GalleryFragmentBaseBinding
import kotlinx.coroutines.Dispatchers
import app.filemove.FileOperations
import app.gallery.ui.FilesAdapter
import app.ui.lambdas.CallbackObserverAdapter
import app.listeners.*
import result.IntentSenderLauncher
import app.http.CodeNames.postBottomSheet
import tasks.DelayedTask
import app.filemove.AppUtils

/**
 * Shows the files of one folder, chosen through the fragment arguments, in a grid with selection,
 * filtering, a bottom sheet and a native ad.
 */
class NewFolderFilesFragment : BaseFragment2<GalleryFragmentBaseBinding>(2131558497) {

    var adapter: FilesAdapter? = null

    /**
     * Stays -1 until the arguments supply an id. The values -3 and -4 choose which list
     * onViewCreated observes.
     */
    var folderId = -1L
    var folderName: String? = null
    var folderPath: String? = null
    var pageIndex = 0
    val itemList = arrayListOf<Any>()
    lateinit var galleryAdapter: FileOperations
    lateinit var permissionLauncher: IntentSenderLauncher<*>
    var pendingCount = 0
    var shouldRefresh = true

    val logTag = "NewFolderFilesFragment"

    var filterType = "All" // Default

    /**
     * Holds at most one pending ad retry. It is cancelled both when the view is destroyed and
     * before a new retry is scheduled.
     */
    var adTimer: DelayedTask? = null // hold scheduled job

    var filterMode = 0

    var dataModel : DataModel ? =null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.h()?.a(
            this,  S_2(this, 9))
        arguments?.let {
            folderId = it.getLong("key_id_folder")
            folderName = it.getString("key_folder_name")
            Log.e(logTag, "onCreate: $folderName" )
            folderPath = it.getString("key_folder_path")
            it.getInt("key_folder_files_count")
        }

    }

    override fun onDestroyView() {
        // The pending retry is cancelled and dropped while the view still exists, so a later
        // refreshAdBanner starts with no timer.
        adTimer?.cancel()
        adTimer = null
        super.onDestroyView()
        binding.flAd.removeAllViews()
    }

    override fun onResume() {
        super.onResume()

        Log.e(logTag, "onResume0---: ${itemList.size}" )

    }

    fun processSelectedFiles() {
        viewModel.isProcessing = true
        viewModel.refreshNeeded = true
        binding.clLoading.visibility = View.VISIBLE
        // The progress bar counts up to the number of selected files.
        binding.progressLoading.max = viewModel.selectedFiles.size
        binding.tvLoading.text = resources.getString(2131886510)
        // The background work runs over this copy, so later changes to the checked items do not
        // alter it mid-run.
        val list = ArrayList(viewModel.checkedItems)
        ArrayList(viewModel.allItems)
        // Works through the checked items in the background
        lifecycleScope.launch(Dispatchers.IO, block = RunNewActionCoroutine(this, list, null))
    }

    /**
     * Back press order: first clear an active selection, then reset a pending loading state, and
     * only then leave the folder and pop the back stack.
     */
    fun handleBackPress(){

        // Back presses are ignored while the loading screen is shown
        if (!binding.clLoading.isVisible) {

           if(!binding.clLoading.isVisible && viewModel.selectedFiles.size>0){


               postBackPressDelayed()
               adapter?.clearSelection(false)
               viewModel.isLoading.i(false)
               shouldRefresh = false
               viewModel.isSelecting.j(false)
               viewModel.selectedFiles.clear()

               postBottomSheet(false, "", viewModel.sheetLive)

           }else{
               if (viewModel.isLoading.c){
                   adapter?.clearSelection(false)
                   viewModel.isLoading.i(false)
                   shouldRefresh = false
                   viewModel.isSelecting.j(false)
                   viewModel.selectedFiles.clear()
                   postBottomSheet(false, "", viewModel.sheetLive)

                }else{
                   Log.e("TAG", "onBackPress: ===-" )
                   viewModel.backPressed=true
                   viewModel.folderVisible.j(false)
                   fragmentManager?.R()

               }

           }
        }

    }

    fun postBackPressDelayed(){
        // Runs on the main thread 200 ms after the selection is cleared.
        Handler(Looper.getMainLooper()).postDelayed(
            FolderFilesRunnable(
                this,
                0
            ), 200)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.e(logTag, "onViewCreated: Folder Files Fragment $isNewBinding" )
        binding.viewModel = viewModel

        activity?.let {
            val window = it.window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

            window.statusBarColor = it.resources.getColor(2131100608)
        }

        galleryAdapter = FileOperations(viewModel)


        // An empty name is shown as "External". A null name takes the else branch.
        if(folderName==""){
            binding.titleText.text  = "External"
        }else{
            binding.titleText.text  = folderName
        }
        val filterCheck = AppUtils.getInt(requireContext(), "data_filter_check_folder")

        // A stored filter of 0, 1 or 2 picks the filter. Any other value keeps the current one,
        // which starts as "All".
        filterType = when(filterCheck) {
            0 -> "All"
            1 -> "Videos"
            2 -> "Images"
            else -> filterType
        }
        viewModel.filterLive.j(filterType)
        adapter = FilesAdapter(ArrayList(), ItemSelectionCallback(this, 3))
        // The same column count goes to both the grid and the span lookup, so their spans agree.
        val folderColumns =  AppUtils.getColumnCount(requireContext(), AppUtils.getItemWidth(requireContext()))
        val galleryLayoutManager = GridLayoutManager(requireContext(), folderColumns)

        galleryLayoutManager.K = DateSpanSizeLookup(
            this,
            folderColumns,
            2
        )

        binding.rvPictures.layoutManager = galleryLayoutManager
        binding.rvPictures.adapter =  adapter
        binding.fastScroller.f()
        binding.fastScroller.attachFastScrollerToRecyclerView(binding.rvPictures)

        viewModel.folderFiles.e(viewLifecycleOwner, CallbackObserverAdapter(9, FolderFilesObserver(this, 0)))

        // Folder -3 reads currentFiles and keeps the filter button hidden. Every other id reads
        // folderItems and shows the filter.
        if(folderId==-3L){
            viewModel.currentFiles.e(viewLifecycleOwner, CallbackObserverAdapter(9, FolderFilesObserver(this, 1)))
        }else if(folderId==-4L){
            Log.e(logTag, "folder id: $folderId" )
            binding.ivFilter.visibility = View.VISIBLE
            viewModel.folderItems.e(viewLifecycleOwner, CallbackObserverAdapter(9, FolderFilesObserver(this, 2)))
        }else{
            binding.ivFilter.visibility = View.VISIBLE
            viewModel.folderItems.e(viewLifecycleOwner, CallbackObserverAdapter(9, FolderFilesObserver(this, 3)))
        }

        viewModel.progressState.e(viewLifecycleOwner, CallbackObserverAdapter(9, FolderFilesObserver(this, 4)))

        viewModel.selectAllState.e(viewLifecycleOwner, CallbackObserverAdapter(9, FolderFilesObserver(this, 5)))

        viewModel.sheetLive.e(viewLifecycleOwner, CallbackObserverAdapter(9, FolderFilesObserver(this, 6)))

        // Favourite does not follow filter changes. Its files come from loadFavourites instead.
        if(folderName!="Favourite"){
            viewModel.filterLive.e(viewLifecycleOwner, CallbackObserverAdapter(9, FolderFilesObserver(this, 7)))
        }

        // Giving the overlay a listener makes it clickable, so taps on it do not reach the list
        // underneath.
        binding.clLoading.setSafeClickListener(NoOpLambda.noOp7)

        binding.ivBack.setThrottledClickListener(0L, NewFolderFilesAction(this, 2))

        binding.ivSelectionCross.setSafeClickListener(NewFolderFilesAction(this, 3))

        binding.ivSelectAll.setThrottledClickListener(0L, NewFolderFilesAction(this, 4))

        binding.ivCamera.setThrottledClickListener(0L, NewFolderFilesAction(this, 5))

        binding.ivFilter.setThrottledClickListener(0L, NewFolderFilesAction(this, 6))

        binding.ivMore.setThrottledClickListener(0L, NewFolderFilesAction(this, 7))

        binding.tvMore.setThrottledClickListener(0L, NewFolderFilesAction(this, 8))

        binding.tvDel.setThrottledClickListener(0L, NewFolderFilesAction(this, 9))

        binding.tvLock.setThrottledClickListener(0L, NewFolderFilesAction(this, 0))

        binding.tvShare.setThrottledClickListener(0L, NewFolderFilesAction(this, 1))

        activity?.let {
            // Delete request results and intent sender results go to the same handler.
            it.w.a()?.d0("Delete Request", viewLifecycleOwner, FolderFilesResultHandler(this))
        }

        permissionLauncher = registerForActivityResult(IntentSenderContract(), FolderFilesResultHandler(this))

        if(folderName=="Favourite"){
            viewModel.loadFavourites(requireContext(), this)
        }

        requireActivity()
        AdDisplayManager.showNativeAd(
            viewLifecycleOwner,
            AdPlacement.NATIVE_ALBUM_OPEN,
            binding.flAd,
            NoOpLambda.adNoOp,
            FolderFilesObserver(this, 8),
            NewFolderFilesAction(this, 10),
            NewFolderFilesAction(this, 11)
        )

    }

    companion object {

        const val FLAG_NONE = 0


        /**
         * Premium users get the ad container hidden. Otherwise any pending retry is replaced by a
         * new one after 500 ms, so repeated calls leave one retry pending. A null context counts
         * as non-premium.
         */
        fun refreshAdBanner(fragment: NewFolderFilesFragment) {
            val context = fragment.context

            if (context != null && context.isPremiumUser()) {
                // No ads for premium users
                fragment.binding.flAd.hide()
            } else {
                // Cancel existing timer if any
                fragment.adTimer?.cancel()

                // Retry after delay
                fragment.adTimer = DelayedTask(FolderFilesRunnable(fragment, 1), 500L)
            }
        }
    }

}
