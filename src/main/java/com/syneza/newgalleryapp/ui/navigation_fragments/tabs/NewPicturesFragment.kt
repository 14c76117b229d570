/*
 * Runs the pictures tab: when the view is created it puts the shared view model into the
 * data-binding layout, builds a grid of files, and subscribes view-model LiveData streams to
 * numbered PicturesCallback handlers. Toolbar, selection-bar and popup buttons each invoke a
 * numbered PicturesMenuAction, so most behaviour lives in those action objects, and the fragment
 * mainly holds the state they read back: adapter, selection flag, popup views and result launcher.
 * Loading and bulk file work go through the view model, and startLoading shows a progress overlay
 * and runs SelectedItemsTask on the IO dispatcher. Back, select-all and the main screen's relays
 * call into the same numbered actions.
 */
package com.syneza.newgalleryapp.ui.navigation_fragments.tabs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import adloader.AdUtils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.callbacks2.PicturesBackCallback
import androidx.recyclerview.widget.GridLayoutManager

import kotlinx.coroutines.launch
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.base.BaseFragment2
import com.syneza.newgalleryapp.model.DataModel

import tasks.DelayedTask

import app.gallery.ui.FilesAdapter


import app.listeners.*

import app.billing.BillingEventSink

import app.binding.GalleryBinding
import app.binding.GalleryFragmentBinding2

import app.ui.lambdas.CallbackObserverAdapter

import app.ui.callbacks2.DateSpanSizeLookup
import app.ui.callbacks2.ItemSelectionCallback
import com.syneza.newgalleryapp.ui.bottomsheetfragments.ExitDialogFragment

import app.albums.callbacks.EmptyAction
import app.albums.callbacks.PicturesCallback
import app.albums.callbacks.PicturesCallbacks
import app.albums.callbacks.PicturesClickListener
import app.albums.callbacks.PicturesMenuAction
import app.albums.callbacks.PicturesTask
import app.albums.callbacks.SelectedItemsTask

import app.filemove.AppUtils
import app.filemove.FileOperations
import app.filemove.Permissions
import androidx.lifecycle.lifecycleScope

class NewPicturesFragment : BaseFragment2<GalleryBinding>(R.layout.fragment_pictures) {
    val pictureList = ArrayList<Any>()
    /**
     * Nullable because it is created only in onViewCreated; select-all returns early while it is
     * still null.
     */
    var pictureAdapter: FilesAdapter? = null
    var dataModel: DataModel? = null
    var selectedCount = 0
    var isSelectionMode = false
    var lastClickTime: Long = 0
    var spareCounter = 0
    var sortMode = 0
    /**
     * Set only when the host activity implements BillingEventSink; otherwise it stays null.
     */
    var hostListener: BillingEventSink? = null
    /**
     * Holds at most one pending ad task: refreshAd cancels the old one before creating a new one,
     * and onDestroyView cancels it and clears the field.
     */
    var adRefreshTimer: DelayedTask? = null
    var isFirstLoad = true
    /**
     * Starts as "All" and is overwritten in onViewCreated from the stored filter preference.
     */
    var filterType = "All"
    /**
     * Registered in onViewCreated; results are delivered to PicturesCallbacks.
     */
    lateinit var intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>
    lateinit var newActionUtils: FileOperations
    val refreshDelayMs = 2000L
    /**
     * The popup and its two rows are inflated again each time the view is created.
     */
    lateinit var popupView: View
    lateinit var popupWindow: PopupWindow
    lateinit var privateLayout: LinearLayout
    lateinit var settingLayout: LinearLayout

    // Hides the ad container when ads are off, otherwise restarts the ad refresh timer
    fun refreshAd() {
        val context = context
        if (context != null && AppUtils.isAdBlocked(context)) {
            // The ad sits in the top or the bottom container, depending on viewModel.adOnTop.
            val layout = if (viewModel.adOnTop) binding.flAdTop else binding.flAdBottom
            layout.hide()
        } else {
            adRefreshTimer?.cancel()
            // Cancelling first means repeated calls never leave two timers; the new one runs
            // PicturesTask 0 after 500 ms.
            adRefreshTimer = DelayedTask(PicturesTask(this, 0), 500L)
        }
    }

    fun loadPictures() {
        // Sets the progress flag before the load starts, so the spinner is showing while the data
        // arrives.
        viewModel.showProgress.value = true
        viewModel.loadData(requireContext(), false)
    }

    /**
     * Marks the view model busy with both flags and shows the loading overlay before the
     * background work starts.
     */
    fun startLoading() {
        viewModel.isProcessing = true
        viewModel.isOperationRunning = true
        binding.clLoading.visibility = View.VISIBLE
        // The bar's maximum equals the number of selected files, so with 12 files selected it runs
        // from 0 to 12.
        binding.loadingBar.max = viewModel.selectedFiles.size
        binding.loadingText.text = resources.getString(2131886510)
        // Both lists are copied into new ArrayLists, so the background task works on a snapshot
        // that later changes to the view model's lists do not affect.
        val mediaList = ArrayList(viewModel.getOldFiles())
        val dataList = ArrayList(viewModel.selectedDataList())
        // The work runs on the IO dispatcher, off the main thread, and lifecycleScope cancels it
        // when the fragment is destroyed.
        lifecycleScope.launch(
            Dispatchers.IO,
            block = SelectedItemsTask(this, mediaList, dataList, null)
        )
    }

    fun scheduleRefresh() {
        // Posts PicturesTask 1 to the main looper so it runs on the UI thread 200 ms later.
        Handler(Looper.getMainLooper()).postDelayed(PicturesTask(this, 1), 200L)
    }

    // Select all (the toolbar's ivSelectAll, PicturesMenuAction 8): every file of the grid is checked and reported
    // to the grid's selection callback as a multi-selection, which sets the view model's selection and count.
    fun startCompressImageCoroutine() {
        val adapter = pictureAdapter ?: return
        adapter.selectAll()
        adapter.notifyDataSetChanged()
        // If selectAll leaves nothing selected, for example on an empty grid, it returns before
        // the callback, so the callback is never given a missing item.
        val first = adapter.selectedItems.firstOrNull() ?: return
        ItemSelectionCallback(this, 5).invoke(0, first, adapter.dataList, true, adapter.selectedCount, adapter.selectedItems)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is kept only if it implements the interface, so a different host simply leaves
        // hostListener null.
        if (context is BillingEventSink) {
            hostListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("NewPicturesFragment", "onCreate: ${context?.javaClass?.simpleName}")

        //back press
        activity?.onBackPressedDispatcher?.addCallback(
            this@NewPicturesFragment,
            PicturesBackCallback(
                this@NewPicturesFragment, 15,
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("NewPicturesFragment", "onDestroy: pic fragment")
    }

    override fun onDestroyView() {
        // The ad timer is cancelled before the view is torn down, so no pending task runs against
        // a binding that no longer exists.
        adRefreshTimer?.cancel()
        adRefreshTimer = null
        super.onDestroyView()
        Log.e("NewPicturesFragment", "onDestroyView: pic fragment")
    }

    override fun onResume() {
        super.onResume()
        //refresh the layout if currently refreshing
        if (binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.isRefreshing = false
        }
        //panel shown while only partial media access is granted
        if (context?.let { Permissions.hasPartialMediaAccess(it) } == true) {
            binding.sheetCard.visibility = View.VISIBLE
        } else {
            binding.sheetCard.visibility = View.GONE
        }

        //hide the ad container when ads are off
        if (context?.let { AppUtils.isAdBlocked(it) } == true) {
            val layout = if (viewModel.adOnTop) binding.flAdTop else binding.flAdBottom
            layout.hide()
        }
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.e("NewPicturesFragment", "onViewCreated: Pictures ${isNewBinding}")

        // bind the view model to the layout and request a rebind
        val bindingImpl = binding as GalleryFragmentBinding2
        bindingImpl.viewModel = viewModel
        // The flag bit is OR-ed in under the binding's own lock, so a concurrent update of
        // dirtyFlags cannot lose bits; invalidateAll then schedules the rebind.
        synchronized(bindingImpl) {
            bindingImpl.dirtyFlags = bindingImpl.dirtyFlags or 0x10L
        }
        bindingImpl.invalidateAll()

        // The safe call skips this when replaceFragment holds no value.
        viewModel.replaceFragment.value?.type = "MainFragmentPicture"
        // Every new view starts out of selection mode.
        viewModel.selectionMode.setValue(false)

        newActionUtils = FileOperations(viewModel)

        // Stored values map 0 to "All", 1 to "Videos" and 2 to "Images"; any other value keeps the
        // current filterType. For example, a stored 2 publishes "Images", which also reaches the
        // selectedFilter observer (PicturesCallback 5).
        val filterValue = AppUtils.getInt(requireContext(), "data_filter_check")
        filterType = when (filterValue) {
            0 -> "All"
            1 -> "Videos"
            2 -> "Images"
            else -> filterType
        }
        viewModel.selectedFilter.value = filterType

        intentSenderLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            PicturesCallbacks(this)
        )

        // All observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed and a recreated view does not add duplicates.
        viewModel.loadBanner.observe(viewLifecycleOwner, CallbackObserverAdapter(14, PicturesCallback(this, 1)))
        viewModel.premiumStatus.observe(viewLifecycleOwner, CallbackObserverAdapter(14, PicturesCallback(this, 2)))
        viewModel.selectionData.observe(viewLifecycleOwner, CallbackObserverAdapter(14, PicturesCallback(this, 3)))
        viewModel.oldFiles.observe(viewLifecycleOwner, CallbackObserverAdapter(14, PicturesCallback(this, 4)))
        viewModel.selectedFilter.observe(viewLifecycleOwner, CallbackObserverAdapter(14, PicturesCallback(this, 5)))
        viewModel.selectionCancelled.observe(viewLifecycleOwner, CallbackObserverAdapter(14, PicturesCallback(this, 6)))
        viewModel.refreshRequested.observe(viewLifecycleOwner, CallbackObserverAdapter(14, PicturesCallback(this, 7)))
        viewModel.isMediaLoading.observe(viewLifecycleOwner, CallbackObserverAdapter(14, PicturesCallback(this, 8)))

        val inflater =
            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent because the PopupWindow supplies its own size, WRAP_CONTENT in
        // both directions.
        popupView = inflater.inflate(R.layout.popup_menu_item, null)
        privateLayout = popupView.findViewById(R.id.private_layout)
        settingLayout = popupView.findViewById(R.id.setting_layout)
        popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        // The adapter starts with an empty list, and item selections go to ItemSelectionCallback
        // 5.
        pictureAdapter = FilesAdapter(
            ArrayList(),
            ItemSelectionCallback(this, 5)
        )

        val itemWidth = AppUtils.getItemWidth(requireContext())
        // The column count comes from the item width, and the same count is passed to the span
        // lookup so its span sizes match the grid's.
        val columns = AppUtils.getColumnCount(requireContext(), itemWidth)

        val layoutManager = GridLayoutManager(requireContext(), columns)
        layoutManager.spanSizeLookup = DateSpanSizeLookup(this, columns, 3)

        binding.rvPictures.layoutManager = layoutManager
        binding.rvPictures.adapter = pictureAdapter
        binding.fastScroller.detachFastScrollerFromRecyclerView()
        binding.fastScroller.attachFastScrollerToRecyclerView(binding.rvPictures)

        binding.titleText.text = resources.getString(R.string.images)
        binding.ivBack.visibility = View.GONE
        binding.llCount.visibility = View.VISIBLE
        binding.tvCount.visibility = View.GONE

        binding.backgroundImage.setOnClickListener(PicturesClickListener(this, 0))

        binding.viewu.setSafeClickListener(action = EmptyAction.DEFAULT)

        binding.clLoading.setSafeClickListener(action = EmptyAction.ALT_ONE)

        binding.refreshLayout.setOnRefreshListener(PicturesCallbacks(this))

        // Toolbar buttons map to actions 7 to 11, the selection bar to 0 to 4, and the popup rows
        // to 5 and 6.
        binding.ivBack.setThrottledClickListener {
            PicturesMenuAction(this@NewPicturesFragment, 7).invoke()
        }
        binding.ivSelectAll.setThrottledClickListener {
            PicturesMenuAction(this@NewPicturesFragment, 8).invoke()
        }
        binding.ivCamera.setThrottledClickListener {
            PicturesMenuAction(this@NewPicturesFragment, 9).invoke()
        }
        binding.ivFilter.setThrottledClickListener {
            PicturesMenuAction(this@NewPicturesFragment, 10).invoke()
        }
        binding.ivMoreAction.setThrottledClickListener {
            PicturesMenuAction(this@NewPicturesFragment, 11).invoke()
        }

        binding.ivSelectionCross.setSafeClickListener {
            PicturesMenuAction(this@NewPicturesFragment, 0).invoke()
        }

        binding.tvMore.setThrottledClickListener {
            PicturesMenuAction(this@NewPicturesFragment, 1).invoke()
        }
        binding.tvDel.setThrottledClickListener {
            PicturesMenuAction(this@NewPicturesFragment, 2).invoke()
        }
        binding.tvShare.setThrottledClickListener {
            PicturesMenuAction(this@NewPicturesFragment, 3).invoke()
        }
        binding.tvLock.setThrottledClickListener {
            PicturesMenuAction(this@NewPicturesFragment, 4).invoke()
        }

        binding.typeLabel.setOnClickListener(PicturesClickListener(this, 1))

        privateLayout.setSafeClickListener {
            PicturesMenuAction(this@NewPicturesFragment, 5).invoke()
        }

        settingLayout.setSafeClickListener {
            PicturesMenuAction(this@NewPicturesFragment, 6).invoke()
        }

        // Listens on the activity's fragment manager, so results sent there by other screens reach
        // this tab only while its view exists.
        activity?.supportFragmentManager?.setFragmentResultListener("Delete Request", viewLifecycleOwner, PicturesCallbacks(this))
        // More actions' Lock ("101") hides the selection as the Lock button does.
        activity?.supportFragmentManager?.setFragmentResultListener("101", viewLifecycleOwner) { _, _ -> PicturesMenuAction(this, 4).invoke() }
    }

    // The main screen's relays (NewMainFragment) and the back callback reach the tab through these.

    /** Closes the overflow options popup. */
    fun hideFabOptions() {
        // The popup exists only after onViewCreated, so calling this earlier does nothing.
        if (::popupWindow.isInitialized) popupWindow.dismiss()
    }

    /** Leaving select mode clears the selection as the cancel observer does (PicturesCallback 6). */
    fun changeSelectMode(enabled: Boolean) {
        // Turning selection on only sets the flag; turning it off also clears the selection.
        isSelectionMode = enabled
        if (!enabled) PicturesCallback(this, 6).invoke(true)
    }

    /** Opens the sheet for the selected files (the toolbar's "more", PicturesMenuAction 1). */
    fun showFileFolderSelectionDialog() {
        PicturesMenuAction(this, 1).invoke()
    }

    /** Cancels the selection as the selection cross does (PicturesMenuAction 0). */
    fun hideSelection() {
        PicturesMenuAction(this, 0).invoke()
    }

    /** Back leaves the selection first; otherwise it closes the app, as the main screen's back does. */
    /** Back leaves selection mode; otherwise it asks before leaving, in the exit sheet (its Done closes the app). */
    fun pressBack() {
        // Compared with true, so a null selectionMode value counts as not selecting and goes to
        // the exit sheet.
        if (viewModel.selectionMode.value == true) hideSelection()
        else ExitDialogFragment().show(requireActivity().supportFragmentManager, "ExitDialogFragment")
    }
}
