/*
 * Shows one folder's files in a grid, with a selection mode, delete, lock, share and more actions,
 * and a batch operation that shows a progress overlay. onCreate reads the folder from the
 * arguments and takes over the back button. onViewCreated styles the status bar, ties the view
 * model's live data to observers, wires click and result handlers and builds the grid.
 * startFileOperation runs copiedFilesActionJob on a background dispatcher. Back presses either
 * leave selection mode or navigate away. Each shared callback class is given this fragment and an
 * index.
 */
package com.syneza.newgalleryapp.ui.navigation_fragments

import app.gallery.ui.FilesAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.callbacks2.copiedFilesActionJob
import app.ui.callbacks2.CopiedFilesObserver
import app.ui.callbacks2.CopiedFilesResultHandler
import app.ui.callbacks2.DateSpanSizeLookup
import app.ui.callbacks2.FragmentActionLambda
import app.ui.callbacks2.ItemSelectionCallback
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.base.BaseFragment2
import com.syneza.newgalleryapp.model.ReplaceFragmentModel
import app.binding.GalleryFragmentBaseBinding
import app.listeners.*
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.http.CodeNames
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.lambdas.CallbackObserverAdapter
import runnables.DelayedOpenAdRunnable
import app.filemove.AppUtils
import app.filemove.FileOperations

/**
 * binding and viewModel are inherited, and the binding type is fixed to GalleryFragmentBaseBinding
 * over the fragment_folder_files layout.
 */
class NewCopiedFilesFragment :
    BaseFragment2<GalleryFragmentBaseBinding>(R.layout.fragment_folder_files) {
     /**
      * Stays null until onViewCreated builds the adapter, so callers use safe calls on it.
      */
     @JvmField
     var fileAdapter: FilesAdapter? = null
     val logTag = " "
     var itemCount: Int = 0
     var isNewFolder: Boolean = false

     /**
      * Holds the argument path with one trailing slash removed, or null when that argument is
      * absent.
      */
     var folderPath: String? = null
     var folderName: String? = null
     /**
      * Keeps -1 only when there are no arguments, because getLong returns 0 for a missing key.
      */
     var folderId: Long = -1L
     var sortMode: Int = 0
     /**
      * Back handling sets this to false when it leaves selection mode.
      */
     @JvmField
     var selectionEnabled: Boolean = true
     val fileList = ArrayList<Any>()
     var selectedCount = 0
     /**
      * Assigned in onViewCreated, so reading it before then throws
      * UninitializedPropertyAccessException.
      */
     lateinit var intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>
     /**
      * Built in onViewCreated from viewModel, under the same lateinit rule as the launcher.
      */
     lateinit var newActionUtils: FileOperations

    companion object {
         const val DEFAULT_INT = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is created enabled and registered with this fragment as owner, so it takes
        // every back press while the fragment is at least started and is removed when the fragment
        // is destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPress()
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(this, callback)

        arguments?.let {
            folderId = it.getLong("key_id_folder")
            folderName = it.getString("key_folder_name")
            // Drop a trailing slash from the folder path
            val tempPath = it.getString("key_folder_path")
                ?.let { path ->
                    val folderPath: String? =
                        if (path.endsWith('/')) {
                            // Only one slash is cut, so "/sdcard/DCIM/" becomes "/sdcard/DCIM" and
                            // "/a//" becomes "/a/".
                            path.substring(0, path.length - "/".length)
                        } else {
                            path
                        }
                    folderPath
                }

            folderPath = tempPath
            it.getInt("key_folder_files_count")
            // getBoolean returns false when the key is missing.
            isNewFolder = it.getBoolean("key_is_new_folder")
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        Log.e(logTag, "onViewCreated: Folder Files Fragment $isNewBinding")
        binding.viewModel = viewModel
        activity?.apply {
            val window = window
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and the translucent flag cleared for
            // statusBarColor to take effect, and the assignment to systemUiVisibility replaces any
            // flags set before it.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                statusBarColor = resources.getColor(R.color.colorPrimary)
            }
        }
        newActionUtils = FileOperations(viewModel)
        if (folderName.equals("")) {
            binding.titleText.text = "External"
        } else {
            binding.titleText.text = folderName
        }
        Log.e(logTag, "init: ${binding.titleText.text}")
        binding.ivFilter.visibility = View.GONE
        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed and
        // do not pile up when the view is re-created.
        viewModel.showProgress.observe(viewLifecycleOwner, CallbackObserverAdapter(8, CopiedFilesObserver(this, 0)))
        viewModel.oldFiles.observe(viewLifecycleOwner, CallbackObserverAdapter(8, CopiedFilesObserver(this, 1)))
        viewModel.refreshFiles.observe(viewLifecycleOwner, CallbackObserverAdapter(8, CopiedFilesObserver(this, 2)))
        viewModel.countLive.observe(viewLifecycleOwner, CallbackObserverAdapter(8, CopiedFilesObserver(this, 3)))
        viewModel.sheetLive.observe(viewLifecycleOwner, CallbackObserverAdapter(8, CopiedFilesObserver(this, 4)))

        binding.ivSelectionCross.setSafeClickListener(action = FragmentActionLambda(this, 0))
        // Swallows clicks while the loading overlay is shown
        binding.clLoading.setSafeClickListener {

        }
        binding.ivBack.setThrottledClickListener(0L, action = FragmentActionLambda(this, 1))
        binding.ivSelectAll.setThrottledClickListener(0L, action = FragmentActionLambda(this, 2))
        binding.tvMore.setThrottledClickListener(0L, action = FragmentActionLambda(this, 3))
        binding.tvDel.setThrottledClickListener(0L, action = FragmentActionLambda(this, 4))
        binding.tvLock.setThrottledClickListener(0L, action = FragmentActionLambda(this, 5))
        binding.tvShare.setThrottledClickListener(0L, action = FragmentActionLambda(this, 6))
        // The intent-sender launcher and the "Delete Request" listener both hand their results to
        // a CopiedFilesResultHandler bound to this fragment.
        intentSenderLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            CopiedFilesResultHandler(this)
        )
        // Registered on the activity's fragment manager under a string key, and removed when this
        // fragment's view lifecycle ends.
        activity?.supportFragmentManager?.setFragmentResultListener("Delete Request", viewLifecycleOwner,
            CopiedFilesResultHandler(this)
        )
        // More actions' Lock ("101") hides the selection as the Lock button does.
        activity?.supportFragmentManager?.setFragmentResultListener("101", viewLifecycleOwner) { _, _ -> FragmentActionLambda(this, 5).invoke() }
        fileAdapter = FilesAdapter(
            ArrayList(),
            ItemSelectionCallback(this, 2)
        )
        val context = requireContext()
        val context1 = requireContext()
        // The same spanCount goes to the grid and to DateSpanSizeLookup, so the span sizes it
        // returns are measured against the real column count.
        val spanCount = AppUtils.getColumnCount(context, AppUtils.getItemWidth(context1))
        val layoutManager = GridLayoutManager(requireContext(), spanCount)
        layoutManager.spanSizeLookup = DateSpanSizeLookup(this, spanCount, 1)
        binding.photoList.layoutManager = layoutManager
        binding.photoList.adapter = fileAdapter
    }

    /**
     * While the overlay is visible it swallows clicks, and onBackPress ignores back presses.
     */
    fun startFileOperation() {
        viewModel.isProcessing = true
        viewModel.isOperationRunning = true
        binding.clLoading.visibility = View.VISIBLE
        binding.loadingProgress.max = viewModel.selectedFiles.size
        binding.dateText.text = resources.getString(R.string.titling)


        // toMutableList makes a new list, so the background job walks a snapshot of the old files
        // and not the view model's live collection.
        val selectedItems = viewModel.getOldFiles().toMutableList()

        // lifecycleScope cancels the job when the fragment's lifecycle is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            copiedFilesActionJob(selectedItems)

        }
    }

     fun onBackPress() {
        // A when with a single branch, so a back press does nothing while the loading overlay is
        // visible.
        when {
            binding.clLoading.visibility != View.VISIBLE -> {
                // Inside this branch the overlay is hidden, so the path depends only on whether
                // any files are selected.
                if (binding.clLoading.visibility == View.VISIBLE || viewModel.selectedFiles.size <= 0) {
                    // With nothing selected but isLoading set, the press only leaves selection
                    // mode. Otherwise it navigates to MainFragmentPicture, or to MainFragment when
                    // isFromMain is true.
                    if (viewModel.isLoading.get()) {
                        fileAdapter?.clearSelection(false)
                        viewModel.isLoading.set(false)
                        selectionEnabled = false
                        viewModel.isAllSelected.value = false
                        viewModel.selectedFiles.clear()
                        CodeNames.postBottomSheet(false, "", viewModel.sheetLive)
                    } else {
                        Log.e(logTag, "onBackPress: MainFragmentPicture")
                        if (!viewModel.isFromMain) {
                            viewModel.replaceFragment.value = ReplaceFragmentModel(true, "MainFragmentPicture")
                        } else {
                            viewModel.replaceFragment.value = ReplaceFragmentModel(true, "MainFragment")
                        }
                    }
                } else {
                    // With files selected, the same reset runs as for an empty selection, and
                    // DelayedOpenAdRunnable is also scheduled.
                    refreshLater()
                    fileAdapter?.clearSelection(false)
                    viewModel.isLoading.set(false)
                    selectionEnabled = false
                    viewModel.isAllSelected.value = false
                    viewModel.selectedFiles.clear()
                    CodeNames.postBottomSheet(false, "", viewModel.sheetLive)
                }
            }
        }
    }

    fun refreshLater() {
        val delay = 200
        // Posts on the main looper through a new Handler each call, so DelayedOpenAdRunnable runs
        // 200 ms after the current back press has been handled.
        Handler(Looper.getMainLooper()).postDelayed(DelayedOpenAdRunnable(this, 5), delay.toLong())
    }

}
