/*
 * Shows the files of one locked folder in a grid, handles multi-select and back navigation, and
 * manages a native ad slot under the list. onCreate registers the back handler and reads the
 * folder name. onViewCreated builds the adapter and grid, observes four view-model streams, wires
 * the toolbar and action buttons to numbered LockFolderActionLambda instances, and starts a
 * background load through loadRepoJob. Selection state is spread over the fragment's
 * selectionActive flag, the adapter's selection and the shared viewModel (selectedFiles,
 * selectionMode, sheetLive), and handleBackPress resets all of them together. refreshFiles repeats
 * the load, and every new load first cancels the job stored in viewModel.loadJob.
 */
package com.syneza.newgalleryapp.ui.navigation_fragments

import adloader.AdDisplayManager
import app.main.actions.loadRepoJob
import adloader.AdPlacement
import adloader.AdUtils
import ads.DelayedOpenAdRunnable
import analytics.Analytics
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.callbacks2.DateSpanSizeLookup
import app.ui.callbacks2.ItemSelectionCallback
import app.ui.callbacks2.LockFolderActionLambda
import app.ui.callbacks2.LockFolderFilesLambda
import app.ui.callbacks2.LockFolderResultListener
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.base.BaseFragment2
import app.http.CodeNames
import app.binding.SheetLayoutBinding
import androidx.activity.result.contract.ActivityResultContracts
import app.gallery.ui.FilesAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listeners.*
import app.filemove.AnalyticsEvent
import app.filemove.AppUtils
import app.filemove.FileOperations

class LockFolderFilesFragment : BaseFragment2<SheetLayoutBinding>(R.layout.fragment_lock_folder_files) {
    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Decides whether to hide or request the native ad. A visible empty-state label hides the
         * frame first. Then, if AdUtils.isFrameVisible reports the frame, it is hidden when a
         * network is reachable; otherwise an ad is requested unless the adapter list is empty. A
         * null fileAdapter makes the size check null != 0, which is true, so an ad is still
         * requested.
         */
        fun refreshAdVisibility(fragment: LockFolderFilesFragment) {
            if (fragment.binding.tvNoFiles.visibility == View.VISIBLE) fragment.binding.flAd.hide()
            if (AdUtils.isFrameVisible(fragment.binding.flAd)) {
                val context = fragment.context
                if (context != null && AdUtils.isNetworkAvailable(context)) {
                    fragment.binding.flAd.hide()
                }
            } else if (fragment.fileAdapter?.dataList?.size != 0) {
                AdDisplayManager.showNativeAd(
                    lifecycleOwner = fragment.viewLifecycleOwner,
                    adConfigManager = AdPlacement.NATIVE_PRIVATE_FOLDER,
                    adContainer = fragment.binding.flAd,
                    onLog = LockFolderFilesLambda(fragment, 0),
                    onEcpmCalculated = LockFolderActionLambda(fragment, 0),
                )
            }
        }
    }

    // Variables & Declarations
    lateinit var folderAdapter: FileOperations
    @JvmField var fileAdapter: FilesAdapter? = null
    var gridSpan: Int = DEFAULT_INDEX
    var folderName: String? = null

    val logTag = "LockFolderFilesFragment"
    val itemList = ArrayList<Any>()
    /**
     * handleBackPress sets this to false when it drops the selection.
     */
    @JvmField var selectionActive = true
    val allFilterLabel: String = "All"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so it stops intercepting back presses
        // once the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        })
        arguments?.let {
            folderName = it.getString("key_folder_name")
            it.getInt("key_folder_files_count")
        }
    }

    fun handleBackPress() {
        // Back presses are ignored while the loading overlay is shown. With files selected, or
        // with the selection bar visible and nothing selected, the press only leaves selection
        // mode. For example, three selected files are deselected in the adapter, selectedFiles is
        // emptied, selectionMode turns false and the bottom sheet is posted hidden. Otherwise the
        // activity finishes.
        if (binding.clLoading.visibility != View.VISIBLE) {
            if (viewModel.selectedFiles.size > DEFAULT_INDEX) {
                scheduleDelayedRefresh()
                fileAdapter?.clearSelection(false)
                viewModel.isLoading.set(false)
                selectionActive = false
                viewModel.selectionMode.value = false
                viewModel.selectedFiles.clear()
                CodeNames.postBottomSheet(false, "",viewModel.sheetLive)
            } else {
                if (binding.clSelection.visibility == View.VISIBLE) {
                    scheduleDelayedRefresh()
                    fileAdapter?.clearSelection(false)
                    viewModel.isLoading.set(false)
                    selectionActive = false
                    viewModel.selectionMode.value = false
                    viewModel.selectedFiles.clear()
                    CodeNames.postBottomSheet(false, "",viewModel.sheetLive)
                } else {
                    Log.e("TAG", "onBackPress: ===-")
                    // Marks the private folder as closed in the shared view model before the
                    // activity finishes.
                    viewModel.isBackPressed = true
                    viewModel.isPrivateFolderOpen.value = false
                    context?.let { Analytics.logEvent(it, AnalyticsEvent.PRIVATE_FOLDER_BACK_PRESS) }
                    requireActivity().finish()
                }
            }

        }
    }


    fun scheduleDelayedRefresh() {
        // Posts DelayedOpenAdRunnable with code 4 to the main thread after 200 ms. A new Handler
        // is made on each call, so repeated calls queue separate runs.
        Handler(Looper.getMainLooper()).postDelayed(
            DelayedOpenAdRunnable(this, 4),
            200L
        )
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel
        binding.invalidateAll()
        // folderAdapter is lateinit and only assigned here, so reading it before onViewCreated
        // throws.
        folderAdapter = FileOperations(viewModel)

        // Clears translucent status and enables system-bar background drawing so the solid colour
        // from R.color.status is drawn, with dark status-bar icons.
        activity?.window?.run {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            statusBarColor = resources.getColor(R.color.status)
        }
        // The adapter starts with an empty list, and item selection goes to ItemSelectionCallback
        // with code 1.
        fileAdapter = FilesAdapter(ArrayList(), ItemSelectionCallback(this, 1))

        // The column count comes from the context and a computed item width. The same spanCount is
        // passed to DateSpanSizeLookup so its span sizes match the grid.
        val spanCount = AppUtils.getColumnCount(context = requireContext(), width = AppUtils.getItemWidth(requireContext()))
        binding.recyclerView.layoutManager = GridLayoutManager(
            /* context = */ requireContext(),
            /* spanCount = */ spanCount,
        ).apply {
            spanSizeLookup = DateSpanSizeLookup(this@LockFolderFilesFragment, spanCount, 0)
        }

        binding.recyclerView.adapter = fileAdapter

        // All four observers use viewLifecycleOwner, so they stop when the view is destroyed and
        // are not doubled when the view is recreated.
        viewModel.showProgress
            .observe(viewLifecycleOwner, Observer(LockFolderFilesLambda(this, 1)))
        viewModel.secondaryFiles
            .observe(viewLifecycleOwner, Observer(LockFolderFilesLambda(this, 2)))
        viewModel.selectionChanged
            .observe(viewLifecycleOwner, Observer(LockFolderFilesLambda(this, 3)))
        viewModel.sheetLive
            .observe(viewLifecycleOwner, Observer(LockFolderFilesLambda(this, 4)))

        binding.ivModifyPin.setSafeClickListener(action = LockFolderActionLambda(this, 1))
        binding.clLoading.setSafeClickListener {}
        binding.ivBack.setThrottledClickListener(action = LockFolderActionLambda(this, 2))
        binding.ivSelectionCross.setSafeClickListener(action = LockFolderActionLambda(this, 3))
        binding.ivSelectAll.setThrottledClickListener(action = LockFolderActionLambda(this, 4))
        binding.tvUnLock.setThrottledClickListener(action = LockFolderActionLambda(this, 5))
        binding.tvShare.setThrottledClickListener(action = LockFolderActionLambda(this, 6))
        binding.tvMore.setThrottledClickListener(action = LockFolderActionLambda(this, 7))
        binding.tvDel.setThrottledClickListener(action = LockFolderActionLambda(this, 8))

        val requestLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            LockFolderResultListener(this)
        )

        // Listens on the activity's fragment manager for the "Delete Request" result key. The
        // registration is dropped when this view's lifecycle is destroyed.
        activity?.supportFragmentManager?.setFragmentResultListener("Delete Request", viewLifecycleOwner, LockFolderResultListener(this))

        // Cancel any running load and start loading the folder's files again
        viewModel.loadJob?.cancel()
        Log.e("Tag", "Alll daattaatta")
        // The loading flag is set on the main dispatcher, and the load runs on IO through
        // loadRepoJob, which receives both the view model and this fragment.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            viewModel.isLoading.set(true)
        }
        // The new job is stored so the next onViewCreated or refreshFiles call can cancel it.
        viewModel.loadJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
            loadRepoJob(viewModel, this@LockFolderFilesFragment)
        }

        context?.let { Analytics.logEvent(it, AnalyticsEvent.PRIVATE_FOLDER_CREATED_SCREEN_SHOW) }
    }

    /**
     * Loads the vault's files again (finishDelete calls it once a delete is done); the same load as
     * onViewCreated starts.
     */
    fun refreshFiles() {
        // Cancelling first keeps at most one load job referenced by viewModel.loadJob. When no job
        // exists yet, the safe call skips the cancel.
        viewModel.loadJob?.cancel()
        viewModel.loadJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
            loadRepoJob(viewModel, this@LockFolderFilesFragment)
        }
    }
}
