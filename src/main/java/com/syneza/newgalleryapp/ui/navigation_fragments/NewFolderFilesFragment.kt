/*
 * Shows the files of one folder in a grid and runs selection, bulk actions and a native ad over
 * them. onCreate reads the folder's arguments and routes back presses to handleBackPress.
 * onViewCreated styles the window, builds the adapter and grid, then wires viewModel LiveData and
 * the click targets to FolderFilesObserver and NewFolderFilesAction objects, each built with this
 * fragment and an integer code. Which listing is observed depends on folderId. Selection, loading
 * and sheet state live in viewModel, which handleBackPress unwinds one stage per press.
 */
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
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.callbacks2.DateSpanSizeLookup
import app.ui.callbacks2.FolderFilesObserver
import app.ui.callbacks2.FolderFilesResultHandler
import app.ui.callbacks2.FolderFilesRunnable
import app.ui.callbacks2.ItemSelectionCallback
import app.ui.callbacks2.NewFolderFilesAction
import app.ui.callbacks2.NoOpLambda
import app.ui.callbacks2.runNewAction
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.syneza.newgalleryapp.base.BaseFragment2
import com.syneza.newgalleryapp.model.DataModel
import androidx.activity.result.contract.ActivityResultContracts
import app.binding.GalleryFragmentBaseBinding
import kotlinx.coroutines.Dispatchers
import app.filemove.FileOperations
import app.gallery.ui.FilesAdapter
import app.ui.lambdas.CallbackObserverAdapter
import app.listeners.*
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import app.http.CodeNames.postBottomSheet
import tasks.DelayedTask
import app.filemove.AppUtils

class NewFolderFilesFragment : BaseFragment2<GalleryFragmentBaseBinding>(2131558497) {

    /**
     * Created in onViewCreated, so calls made before that go through ?. and do nothing.
     */
    @JvmField var adapter: FilesAdapter? = null

    /**
     * Stays -1 only when there are no arguments; getLong returns 0 when the key is missing. The
     * values -3 and -4 select different observers in onViewCreated.
     */
    var folderId = -1L
    var folderName: String? = null
    var folderPath: String? = null
    var pageIndex = 0
    val itemList = arrayListOf<Any>()
    lateinit var newActionUtils: FileOperations
    lateinit var intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>
    var pendingCount = 0
    /**
     * handleBackPress sets this false whenever it clears a selection.
     */
    @JvmField var shouldRefresh = true

    val logTag = "NewFolderFilesFragment"
    // The stored image and video counts while files move to the private folder (moveToLock).
    var imgCount = 0
    var vidCount = 0
    var isDataLoaded = false

    var filterType = "All" // Default

    /**
     * refreshAdBanner replaces it, and onDestroyView cancels it.
     */
    var adTimer: DelayedTask? = null // hold scheduled job

    var filterMode = 0

    var dataModel : DataModel ? =null

    /**
     * Delegates to the companion function with this fragment.
     */
    fun refreshAdBanner() = refreshAdBanner(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as the lifecycle owner and enabled from the start, so back
        // presses reach handleBackPress while the fragment is started.
        activity?.onBackPressedDispatcher?.addCallback(
            this, object : OnBackPressedCallback(true) { override fun handleOnBackPressed() = handleBackPress() })
        arguments?.let {
            folderId = it.getLong("key_id_folder")
            folderName = it.getString("key_folder_name")
            Log.e(logTag, "onCreate: $folderName" )
            folderPath = it.getString("key_folder_path")
            // The count is read but its value is not kept.
            it.getInt("key_folder_files_count")
        }

    }

    override fun onDestroyView() {
        // Cancels any pending ad retry before the view is torn down; nulling it lets the next
        // refreshAdBanner start without an old timer.
        adTimer?.cancel()
        adTimer = null
        super.onDestroyView()
        binding.flAd.removeAllViews()
    }

    override fun onResume() {
        super.onResume()

        Log.e(logTag, "onResume0---: ${itemList.size}" )

    }

    /**
     * Marks the viewModel busy and shows the loading overlay, whose progress bar runs up to the
     * selection size: with 12 selected files it spans 0 to 12.
     */
    fun loadFolderFiles() {
        viewModel.isProcessing = true
        viewModel.refreshNeeded = true
        binding.clLoading.visibility = View.VISIBLE
        binding.loadingProgress.max = viewModel.selectedFiles.size
        binding.tvLoading.text = resources.getString(2131886510)
        // The background work runs over this copy, so later changes to the checked items do not
        // alter it mid-run.
        // It holds every file listed: moveToLock drops each hidden one and hands on what is left.
        val list = ArrayList(viewModel.getOldFiles())
        // Works through the checked items in the background
        lifecycleScope.launch(Dispatchers.IO) { runNewAction(list) }
    }

    /**
     * Each press unwinds one stage: an active selection first, then a loading state, and only then
     * does it leave the screen.
     */
    fun handleBackPress(){

        // Back presses are ignored while the loading screen is shown
        if (!binding.clLoading.isVisible) {

           // First stage: drop the selection and leave selection mode; postBottomSheet(false, ...)
           // hides the action sheet, and a delayed task is queued.
           if(!binding.clLoading.isVisible && viewModel.selectedFiles.size>0){


               postBackPressDelayed()
               adapter?.clearSelection(false)
               viewModel.isLoading.set(false)
               shouldRefresh = false
               viewModel.selectionMode.setValue(false)
               viewModel.selectedFiles.clear()

               postBottomSheet(false, "", viewModel.sheetLive)

           }else{
               // Second stage: nothing is selected but isLoading is still set, so the same reset
               // runs without the delayed task.
               if (viewModel.isLoading.get()){
                   adapter?.clearSelection(false)
                   viewModel.isLoading.set(false)
                   shouldRefresh = false
                   viewModel.selectionMode.setValue(false)
                   viewModel.selectedFiles.clear()
                   postBottomSheet(false, "", viewModel.sheetLive)

                }else{
                   // Final stage: flag the back press, hide the folder view and pop this fragment.
                   Log.e("TAG", "onBackPress: ===-" )
                   viewModel.isBackPressed=true
                   viewModel.folderVisible.value = false
                   fragmentManager?.popBackStack()

               }

           }
        }

    }

    /**
     * Posts FolderFilesRunnable with code 0 on the main thread after 200 ms; the Handler is not
     * kept, so the post cannot be cancelled from here.
     */
    fun postBackPressDelayed(){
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

            // Assigning systemUiVisibility replaces all earlier flags, leaving only dark
            // status-bar icons.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

            window.statusBarColor = it.resources.getColor(2131100608)
        }

        // Rebuilt on every view creation from the current viewModel.
        newActionUtils = FileOperations(viewModel)


        // An empty name shows "External"; a null name takes the else branch.
        if(folderName==""){
            binding.titleText.text  = "External"
        }else{
            binding.titleText.text  = folderName
        }
        // Stored value 0, 1 or 2 maps to All, Videos or Images; any other value keeps the current
        // filterType, which is "All" on a fresh fragment.
        val filterCheck = AppUtils.getInt(requireContext(), "data_filter_check_folder")

        filterType = when(filterCheck) {
            0 -> "All"
            1 -> "Videos"
            2 -> "Images"
            else -> filterType
        }
        // LiveData hands this value to the folderDataFilter observer registered below once the
        // view is started.
        viewModel.folderDataFilter.setValue(filterType)
        // Starts empty; rows arrive through the observers registered below.
        adapter = FilesAdapter(ArrayList(), ItemSelectionCallback(this, 3))
        // The column count comes from the item width and is passed to both the grid and the span
        // lookup, so they use the same count.
        val folderColumns =  AppUtils.getColumnCount(requireContext(), AppUtils.getItemWidth(requireContext()))
        val galleryLayoutManager = GridLayoutManager(requireContext(), folderColumns)

        galleryLayoutManager.spanSizeLookup = DateSpanSizeLookup(
            this,
            folderColumns,
            2
        )

        binding.rvPictures.layoutManager = galleryLayoutManager
        binding.rvPictures.adapter =  adapter
        // Detached first, then attached to the current RecyclerView.
        binding.fastScroller.detachFastScrollerFromRecyclerView()
        binding.fastScroller.attachFastScrollerToRecyclerView(binding.rvPictures)

        viewModel.showProgress.observe(viewLifecycleOwner, CallbackObserverAdapter(9, FolderFilesObserver(this, 0)))

        // -3 shows currentFiles with no filter icon; -4 and every other id show oldFiles with the
        // filter icon, using observer codes 2 and 3.
        if(folderId==-3L){
            viewModel.currentFiles.observe(viewLifecycleOwner, CallbackObserverAdapter(9, FolderFilesObserver(this, 1)))
        }else if(folderId==-4L){
            Log.e(logTag, "folder id: $folderId" )
            binding.ivFilter.visibility = View.VISIBLE
            viewModel.oldFiles.observe(viewLifecycleOwner, CallbackObserverAdapter(9, FolderFilesObserver(this, 2)))
        }else{
            binding.ivFilter.visibility = View.VISIBLE
            viewModel.oldFiles.observe(viewLifecycleOwner, CallbackObserverAdapter(9, FolderFilesObserver(this, 3)))
        }

        viewModel.progressState.observe(viewLifecycleOwner, CallbackObserverAdapter(9, FolderFilesObserver(this, 4)))

        viewModel.selectAllState.observe(viewLifecycleOwner, CallbackObserverAdapter(9, FolderFilesObserver(this, 5)))

        viewModel.sheetLive.observe(viewLifecycleOwner, CallbackObserverAdapter(9, FolderFilesObserver(this, 6)))

        // The Favourite folder skips filter updates and loads its data through observeData further
        // down.
        if(folderName!="Favourite"){
            viewModel.folderDataFilter.observe(viewLifecycleOwner, CallbackObserverAdapter(9, FolderFilesObserver(this, 7)))
        }

        // A click listener makes the overlay clickable, so taps on it are consumed instead of
        // reaching the grid beneath.
        binding.clLoading.setSafeClickListener(action = NoOpLambda.noOp7)

        binding.ivBack.setThrottledClickListener(0L, action = NewFolderFilesAction(this, 2))

        binding.ivSelectionCross.setSafeClickListener(action = NewFolderFilesAction(this, 3))

        binding.backButton.setThrottledClickListener(0L, action = NewFolderFilesAction(this, 4))

        binding.ivCamera.setThrottledClickListener(0L, action = NewFolderFilesAction(this, 5))

        binding.ivFilter.setThrottledClickListener(0L, action = NewFolderFilesAction(this, 6))

        binding.ivMore.setThrottledClickListener(0L, action = NewFolderFilesAction(this, 7))

        binding.tvMore.setThrottledClickListener(0L, action = NewFolderFilesAction(this, 8))

        binding.tvDel.setThrottledClickListener(0L, action = NewFolderFilesAction(this, 9))

        // Code 0 is also triggered by the "101" fragment result below.
        binding.tvLock.setThrottledClickListener(0L, action = NewFolderFilesAction(this, 0))

        binding.tvShare.setThrottledClickListener(0L, action = NewFolderFilesAction(this, 1))

        activity?.let {
            // Deletion results from a fragment and from the intent sender launcher go to the same
            // FolderFilesResultHandler.
            it.supportFragmentManager.setFragmentResultListener("Delete Request", viewLifecycleOwner, FolderFilesResultHandler(this))
            // More actions' Lock ("101") hides the selection as the Lock button does.
            it.supportFragmentManager.setFragmentResultListener("101", viewLifecycleOwner) { _, _ -> NewFolderFilesAction(this, 0).invoke() }
        }

        // Registered in onViewCreated, before the fragment reaches STARTED, which the Activity
        // Result API requires.
        intentSenderLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), FolderFilesResultHandler(this))

        if(folderName=="Favourite"){
            viewModel.observeData(requireContext(), this)
        }

        // Throws if the fragment is not attached; the returned activity is not used.
        requireActivity()
        // Loads a native ad for the album-open placement into flAd, bound to the view lifecycle,
        // with observer code 8 and action code 10 as callbacks.
        AdDisplayManager.showNativeAd(
            viewLifecycleOwner,
            AdPlacement.NATIVE_ALBUM_OPEN,
            binding.flAd,
            NoOpLambda.noOp0,
            FolderFilesObserver(this, 8),
            NewFolderFilesAction(this, 10),
            true
        )

    }

    companion object {

        const val FLAG_NONE = 0


        /**
         * Premium users get the ad container hidden. Anyone else, including the case of a null
         * context, gets any pending retry cancelled and a new FolderFilesRunnable with code 1
         * scheduled after 500 ms. Three calls within that window leave only the last task pending.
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
