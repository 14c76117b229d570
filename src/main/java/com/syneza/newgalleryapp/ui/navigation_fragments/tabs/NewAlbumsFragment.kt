/*
 * Runs the albums tab, showing folders in a three-column grid through FolderAdapter. It hands a
 * popup menu, a search field and several buttons to small callback objects that receive this
 * fragment. It subscribes to five view-model streams for the life of the view. When ads are
 * blocked, one ad slot is hidden; otherwise a delayed task is kept in pendingAdLoad, which
 * refreshAds replaces and onDestroyView cancels and clears.
 */
package com.syneza.newgalleryapp.ui.navigation_fragments.tabs

import tasks.DelayedTask
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import app.albums.callbacks.AdVisibilityTask
import app.albums.callbacks.AlbumsLoadListener
import app.albums.callbacks.AlbumsMenuAction
import app.albums.callbacks.AlbumsObserver
import app.youtube.anim.EmptyAction
import app.albums.callbacks.SearchTextWatcher
import app.binding.CardFormBinding
import app.filemove.AppUtils
import app.filemove.FolderHelper
import app.filemove.Permissions
import app.gallery.ui.FolderAdapter
import com.syneza.newgalleryapp.model.FolderDetailsModel
import app.listeners.*
import app.ui.callbacks2.ItemSelectionCallback
import app.ui.lambdas.CallbackObserverAdapter
import adloader.AdUtils
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.base.BaseFragment2

class NewAlbumsFragment : BaseFragment2<CardFormBinding>(R.layout.fragment_albums) {

    private val tag = "NewAlbumsFragment"

    lateinit var adapter: FolderAdapter
    lateinit var popupWindow: PopupWindow
    lateinit var popupView: View
    /**
     * Holds the only pending ad task. refreshAds cancels any earlier one before storing a new one.
     */
    var pendingAdLoad: DelayedTask? = null

    private lateinit var settingLayout: LinearLayout
    private lateinit var privateLayout: LinearLayout
    val albums = ArrayList<FolderDetailsModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.e(tag, "onViewCreated: albums $isNewBinding")

        binding.swipeRefreshLayout.visibility = View.VISIBLE
        // FolderHelper's shared path is reset every time the view is recreated, not only on first
        // creation.
        FolderHelper.folderPath = ""

        // This runs before the text watchers are attached below, so clearing the field here does
        // not reach SearchTextWatcher.
        clearSearch()

        val inflater =
            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Inflated with no parent because the view becomes the popup's content rather than a child
        // of this layout.
        popupView = inflater.inflate(R.layout.layout_new_popup_options, null)
        privateLayout = popupView.findViewById(R.id.llPrivate)
        settingLayout = popupView.findViewById(R.id.llSetting)
        // The last argument makes the popup focusable, so it takes focus and touches outside it
        // dismiss it.
        popupWindow =
            PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        // Starts empty; the list is filled later through the callbacks and observers wired below.
        adapter = FolderAdapter(ArrayList(), requireContext(), showCreateTile =  false, onItemClicked = ItemSelectionCallback(this,4))
        binding.listView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.listView.adapter = adapter

        // Each stream is observed with viewLifecycleOwner, so its observer is removed when the
        // view is destroyed and is not stacked up again when the view is recreated.
        viewModel.bannerRequest.observe(viewLifecycleOwner, CallbackObserverAdapter(13, AlbumsObserver(this,1)))
        viewModel.resetSearch.observe(viewLifecycleOwner, CallbackObserverAdapter(13, AlbumsObserver(this,2)))
        viewModel.isMediaProgressShown.observe(viewLifecycleOwner, CallbackObserverAdapter(13, AlbumsObserver(this,3)))
        viewModel.videosData.observe(viewLifecycleOwner, CallbackObserverAdapter(13, AlbumsObserver(this,4)))
        viewModel.oldFiles.observe(viewLifecycleOwner, CallbackObserverAdapter(13, AlbumsObserver(this,5)))

        binding.iconTwo.setThrottledClickListener(action = AlbumsMenuAction(this,3))

        binding.inputField.addTextChangedListener(SearchTextWatcher(this,1))
        binding.inputField.addTextChangedListener(SearchTextWatcher(this,0))
        binding.titleText.setOnClickListener {
            activity?.onBackPressed()
        }

        // Registered on the activity's fragment manager, so a result set under this key by any
        // fragment there reaches AlbumsLoadListener while this view is alive. The same listener
        // class also handles pull-to-refresh below.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "NewFolder Request",
            viewLifecycleOwner,
            AlbumsLoadListener(this)
        )

        binding.ivAddFolder.setSafeClickListener(action = AlbumsMenuAction(this,4))
        binding.ivSearch.setSafeClickListener(action = AlbumsMenuAction(this,5))
        binding.ivSearchBack.setSafeClickListener(action = AlbumsMenuAction(this,6))
        binding.listView.setSafeClickListener(action = AlbumsMenuAction(this,7))
        privateLayout.setThrottledClickListener(1000, action = AlbumsMenuAction(this,0))
        settingLayout.setSafeClickListener(action = AlbumsMenuAction(this,1))
        binding.divider.setSafeClickListener(action = EmptyAction)

        binding.swipeRefreshLayout.setOnRefreshListener(AlbumsLoadListener(this))
        binding.iconThree.setThrottledClickListener(action = AlbumsMenuAction(this, 2))
    }

    companion object {
        /**
         * Passed as the flags of hideSoftInputFromWindow, meaning no flags are set.
         */
        const val zeroValue = 0
    }

    fun clearSearch() {
        binding.inputField.text.clear()
        binding.contentLayout.visibility = View.GONE
        binding.rootLayout.visibility = View.VISIBLE
        viewModel.albumsVisible.value = true
        binding.swipeRefreshLayout.isEnabled = true
        // If the service is not an InputMethodManager, the cast yields null and the safe call
        // skips hiding the keyboard.
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(binding.root.windowToken, zeroValue)
    }

    fun refreshAds() {
        val ctx = context
        // With a null context this test is false, so the else branch still schedules the ad task.
        if (ctx != null && AppUtils.isAdBlocked(ctx)) {
            (if (viewModel.adOnTop) binding.footerFrame else binding.headerFrame).hide()
        } else {
            pendingAdLoad?.cancel()
            // The task is built with 500 as its delay argument and replaces the cancelled one.
            pendingAdLoad = DelayedTask(AdVisibilityTask(this, 0), 500)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.e(tag, "onCreate: ")
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e(tag, "onDestroy: albums")
    }

    override fun onResume() {
        super.onResume()
        Log.e("Tag", "onresume album")
        // This clears a refresh spinner that was still running when the tab was left.
        if (binding.swipeRefreshLayout.isRefreshing)
            binding.swipeRefreshLayout.isRefreshing = false
        binding.swipeRefreshLayout.visibility = View.VISIBLE
        // With no context, let yields null and null == true is false, so the card is hidden.
        if (context?.let { Permissions.hasPartialMediaAccess(it) } == true) {
            binding.cardView.visibility = View.VISIBLE
        } else {
            binding.cardView.visibility = View.GONE
        }
        context?.let {
            if (AppUtils.isAdBlocked(it))
                (if (viewModel.adOnTop) binding.footerFrame else binding.headerFrame).hide()
        }
    }

    override fun onDestroyView() {
        // The task is cancelled and released before super tears the view down, so it is not kept
        // past the view's lifetime.
        pendingAdLoad?.cancel()
        pendingAdLoad = null
        super.onDestroyView()
        Log.e(tag, "onDestroyView: albums")
    }

    /** Leaves album selection (the main screen relays it): the selection flag that ItemSelectionCallback raised goes off. */
    fun exitSelection() {
        viewModel.isLoading.set(false)
    }
}
