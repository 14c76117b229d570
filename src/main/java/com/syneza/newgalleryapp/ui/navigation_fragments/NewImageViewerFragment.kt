/*
 * Pages through a list of FileModel items in a ViewPager2 and keeps the shown file (fileModel and
 * index) in step with the pager and with the view model's sharePath and fileLiveData. The folder
 * name from the arguments picks which LiveData list feeds initData, and a separate favourites
 * LiveData refills favoriteFiles, from which the star icon is recomputed on each emission and page
 * change. Delete results come back as a "Delete Request" fragment result: the item is dropped
 * locally and the pager moved, or a system IntentSender is launched whose result clears
 * callDialog2 and may finish a pending hide. Hiding goes from hideShownFile to
 * moveShownFileToVault, through the launcher on newer API levels.
 */
package com.syneza.newgalleryapp.ui.navigation_fragments

import android.content.IntentSender
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.application.MyApplication
import com.syneza.newgalleryapp.base.BaseFragment2
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.model.ShowBottomSheet
import app.binding.ViewerBaseBinding
import app.filemove.FileOperations
import app.gallery.ui.ViewerAdapter
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listeners.*
import app.filemove.AppUtils
import app.http.CodeNames
import app.ui.callbacks2.ViewerActionLambda
import app.ui.callbacks2.toCopy
import app.ui.callbacks2.ViewerObserver
import app.ui.callbacks2.deleteFilesCoroutine4
import app.ui.lambdas.CallbackObserverAdapter
import com.syneza.newgalleryapp.model.ReplaceFragmentModel

class NewImageViewerFragment :
    BaseFragment2<ViewerBaseBinding>(R.layout.fragment_image_viewer) {

    /**
     * Built in onCreate, so it exists before onViewCreated and initData hand it to the pager;
     * reading it earlier throws.
     */
    lateinit var imagerViewAdapter: ViewerAdapter
    /**
     * Start page used only when viewerList already holds items as the view is created; 0 opens the
     * first item.
     */
    var currentPosition = 0

    var counter = 0

    var flag = 0
    var defaultLabel = ""

    /**
     * Cleared and refilled on each emission of the favourites LiveData; refreshFavoriteState
     * matches entries against the shown file by filePath only.
     */
    val favoriteFiles = mutableListOf<FileModel>()
    /**
     * Replaced, never mutated in place, by initData and the delete handler, so its indices match
     * the pager positions of the last list handed to the adapter.
     */
    var viewerList: List<FileModel> = ArrayList()

    var unusedText: String = ""
    var folderName: String? = ""
    var folderId: Long = 0

    /**
     * Registered inside importantLogdata during onViewCreated; any launch before that throws
     * because the property is lateinit.
     */
    lateinit var intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>

    companion object {

        // Starting value of index, so the first page is the fallback until a file is found.
        const val UNUSED_INDEX = 0

        /** Updates the favourite icon and flag of the current file from [favoriteFiles]. */
        @JvmStatic
        fun refreshFavoriteState(fragment: NewImageViewerFragment) {
            // The first favourite whose path matches stops the loop with a filled star and
            // favorite = true; every non-matching entry before it sets the empty star and false.
            // With favourites [A, B] and B shown, A sets the empty star, then B sets the filled
            // one and returns; with C shown the result is empty and false. An empty list changes
            // nothing, so the icon keeps its previous state.
            fragment.favoriteFiles.forEach { favFile ->
                if (fragment.fileModel?.filePath == favFile.filePath) {
                    Log.e("Tag", "is fav")
                    fragment.binding.ivFav.setImageResource(R.drawable.baseline_star_24)
                    fragment.fileModel?.favorite = true
                    return
                } else {
                    Log.e("Tag", "non is fav")
                    fragment.binding.ivFav.setImageResource(R.drawable.baseline_star_border_24)
                    fragment.fileModel?.favorite = false
                }
            }
        }
        /** Marks the current file as not favourite and removes it from the favourites. */
        @JvmStatic
        fun setNotFavorite(fragment: NewImageViewerFragment) {
            // Unlike refreshFavoriteState, this also removes the path from the repository, not
            // just the icon and flag.
            fragment.defaultLabel =
                fragment.requireContext().resources.getString(R.string.sd_card_not_available)
            fragment.binding.ivFav.setImageResource(R.drawable.baseline_star_border_24)
            fragment.fileModel?.run {
                favorite = false
            }
            fragment.viewModel.repo.removeFav(fragment.fileModel?.filePath.toString())
        }
    }

    /**
     * Cleans up after the current file no longer exists on disk.
     */
    fun handleMissingFile() {
        // A new scope on the IO dispatcher, not tied to the fragment's lifecycle, so the removal
        // continues after the viewer is left.
        CoroutineScope(Dispatchers.IO).launch {
            viewModel.repo.removeFav(fileModel?.filePath.toString())
        }
    }

    var timestamp = 0L

    /**
     * Checked on each resume, so a file removed while the app was in the background is dropped
     * from the favourites when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        // Check if the file exists and if not, handle it immediately.
        if (fileModel != null) {
            val path = fileModel?.filePath
            if (!File(path).exists()) {
                handleMissingFile()
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("TAGg", "onCreate: ")

        MyApplication.debugMode = true
        MyApplication.koinStarted = false

        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed; the empty lambda is what runs after the press counter
        // wraps.
        val callback = BackCallback(this, 10) { }
        activity?.run {
            onBackPressedDispatcher?.addCallback(this@NewImageViewerFragment, callback)
        }
        val context = requireContext()
        val viewerListener = viewModel
        val activity1 = requireActivity()
        // The adapter starts with no items; initData or the check at the end of onViewCreated
        // supplies them later.
        imagerViewAdapter = ViewerAdapter().apply { items = ArrayList(); this.context = context; this.viewerListener = viewerListener }
    }

    lateinit var fileOperations: FileOperations


    /**
     * Pager position of fileModel, updated by page changes and initData; initData falls back to it
     * when the shown file's path is no longer in a new list.
     */
    var index: Int = UNUSED_INDEX
    var state = 0
    var fileId = -1L
    var filterType: String? = null
    /**
     * Blocks a second delete action until the IntentSender result resets it.
     */
    var callDialog2 = false
    /**
     * The first Delete Request with "delete file" set stores its path here and sets
     * callDeletePath2, after which later requests return before reaching this step.
     */
    var callDeletePath: String? = null
    var callDeletePath2 = false
    // Set while the system's write request for the viewer's hide is open.
    var hidePending = false

    /** Leaves the viewer. */
    fun handleBackPress() {
        parentFragmentManager.popBackStack()
    }
    /**
     * The shown file; null until initData finds the tapped file, and re-pointed on each page
     * change and delete.
     */
    var fileModel: FileModel? = null
    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Rename, hide and trash all go through this object, so they depend on onViewCreated
        // having run.
        fileOperations = FileOperations(
            viewModel
        )
        arguments?.getBoolean("key_is_folder_file_fragment")

        folderName = arguments?.getString("key_folder_name2")
        // Bundle.getLong returns 0 for a missing key, so -1 appears only when there are no
        // arguments at all.
        folderId = arguments?.getLong("key_id_folder") ?: -1
        // The tapped file: initData opens the pager at it.
        fileId = arguments?.getLong("key_id_file") ?: -1L

        // Hide buttons if folder is "Private Folder"
        binding.ivFav.visibility =
            if (folderName != "Private Folder") View.VISIBLE else View.GONE
        binding.tvMore.visibility =
            if (folderName != "Private Folder") View.VISIBLE else View.GONE
        binding.tvDel.visibility =
            if (folderName != "Private Folder") View.VISIBLE else View.GONE


        // "Favourite" reads currentFiles, "Private Folder" reads secondaryFiles, and "All" or any
        // other name reads oldFiles; each non-null emission's file list is passed to initData, and
        // null emissions are ignored.
        when (folderName) {
            "Favourite" -> viewModel.currentFiles.observe(viewLifecycleOwner,
                Observer { files -> files?.let { initData(it.file) } })
            "Private Folder" -> viewModel.secondaryFiles.observe(viewLifecycleOwner,
                Observer { files -> files?.let { initData(it.file) } })
            "All" -> {
                Log.e(
                    "NewImageViewerFragment", "initData: $folderId"
                )
                viewModel.oldFiles.observe(viewLifecycleOwner,
                    Observer { files -> files?.let { initData(it.file) } })
            }

            else -> viewModel.oldFiles.observe(viewLifecycleOwner,
                Observer { files -> files?.let { initData(it.file) } })
        }


        viewModel.repo.getFavFiles(true)
            .observe(viewLifecycleOwner, Observer { file ->
                favoriteFiles.clear()
                favoriteFiles.addAll(file ?: emptyList())
                refreshFavoriteState(this)
            })
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Positions outside viewerList are ignored, so a pager position that does not
                // exist in the fragment's list cannot index past it.
                if (position in viewerList.indices) {
                    index = position
                    fileModel = viewerList[position]
                    viewModel.sharePath = fileModel?.filePath
                    refreshFavoriteState(this@NewImageViewerFragment)
                    viewModel.fileLiveData.value = fileModel
                }
            }
        })


        // Each button calls ViewerActionLambda with its own code from 0 to 6, through a throttled
        // listener so rapid repeat taps are filtered.
        binding.tvMore.setThrottledClickListener { ViewerActionLambda(this, 0)() }
        binding.tvShare.setThrottledClickListener { ViewerActionLambda(this, 1)() }
        binding.ivBack.setThrottledClickListener { ViewerActionLambda(this, 2)() }
        binding.tvSetAs.setThrottledClickListener { ViewerActionLambda(this, 3)() }
        binding.ivDetails.setThrottledClickListener { ViewerActionLambda(this, 4)() }
        binding.tvDel.setThrottledClickListener {

            // The delete action runs once, then waits for callDialog2 to be cleared by the
            // IntentSender result.
            if (!callDialog2) {
                ViewerActionLambda(this, 5)()
                callDialog2 = true
            }
        }
        binding.ivFav.setThrottledClickListener { ViewerActionLambda(this, 6)() }

        viewModel.sheetLive.observe(viewLifecycleOwner, CallbackObserverAdapter(0, ViewerObserver(this, 0)))
        // The shown file's name in the top bar (after the lists' observers, so it starts at this visit's file).
        viewModel.fileLiveData.observe(viewLifecycleOwner, CallbackObserverAdapter(10, ViewerObserver(this, 7)))

        // Must run here, before the fragment reaches STARTED, because registerForActivityResult
        // inside it is only allowed up to that point.
        importantLogdata()


        // Resets liveW and closes any bottom sheet, so state left over from an earlier screen is
        // not shown on this visit.
        viewModel.liveW.value = false
        viewModel.sheetLive.value = ShowBottomSheet(
            isShow = false, type = ""
        )
        val fileType = arguments?.getString("key_file_type")

        if (fileType == "3") {
            binding.tvSetAs.visibility = View.GONE
        }

        // Fields outlive the view, so when the view is recreated from the back stack the previous
        // list is shown again at once, without waiting for the observers.
        if (viewerList.isNotEmpty()) {
            Log.e("Tag", "viewer list not empty")
            binding.pager.isNestedScrollingEnabled = true
            binding.pager.adapter = imagerViewAdapter
            imagerViewAdapter.replaceData(viewerList as MutableList<FileModel>)
            binding.pager.setCurrentItem(currentPosition, false)
        }
        AppUtils.setDarkStatusBar(requireActivity())
    }

    private fun importantLogdata() {
        // A non-null emission redraws the star from fileModel.favorite; the removal toast shows
        // only while showToastz is true, and showToastz is set back to true after each removal.
        viewModel.favoritesChanged.observe(viewLifecycleOwner, Observer { favFile ->
            val uri = favFile
            if (uri != null) {
                if (fileModel?.favorite == true) {
                    binding.ivFav.setImageResource(R.drawable.baseline_star_24)
                    fileModel?.favorite = true

                } else {
                    binding.ivFav.setImageResource(R.drawable.baseline_star_border_24)
                    fileModel?.favorite = false
                    if (viewModel.showToastz) {
                        AppUtils.showToast(
                            requireContext(), "Removed from Favorites!!"
                        )
                    }

                    viewModel.showToastz = true
                }
            }
        })
        // A true value with a shown file starts deleteFilesCoroutine4 and sets liveH back to
        // false, so a later true triggers it again and re-observation does not repeat the delete.
        viewModel.liveH.observe(viewLifecycleOwner) { temp ->

            val itemToAdd = fileModel
            if (itemToAdd != null && temp == true) {
                viewModel.apply {
                    lifecycleScope.launch { deleteFilesCoroutine4(this@NewImageViewerFragment) }
                    liveH.setValue(false)
                }
            }
        }
        viewModel.liveJ.observe(viewLifecycleOwner, Observer {
            // A true value asks for the CopyMoveFragment with the shown file as the single item.
            if (it) viewModel.replaceFragment.value = ReplaceFragmentModel(true, "CopyMoveFragment", fileModel, isSingleFile = true)
        })

        intentSenderLauncher = registerForActivityResult(
            contract = StartIntentSenderForResult()
        ) { result: ActivityResult ->
            Log.e("SaldkasldsaS", "onViewCreated: ${result.resultCode}")
            // The system has answered, so the next Delete asks again.
            callDialog2 = false
            // A granted write request of the viewer's hide goes on with the app's own move.
            if (hidePending && result.resultCode == -1) moveShownFileToVault()
            // Cleared for any result code, so a later IntentSender result that is not part of a
            // hide does not move the file.
            hidePending = false
        }

        // More actions' Lock ("101") opens the Hide sheet for the shown file.
        activity?.supportFragmentManager?.setFragmentResultListener("101", viewLifecycleOwner) { _, _ ->
            CodeNames.postBottomSheet(true, "Hide", viewModel.sheetLive)
        }
        // The Hide sheet's Hide (HideFragmentAction 0).
        viewModel.hideRequested.observe(viewLifecycleOwner) { if (it == true) hideShownFile() }

        // The rename sheet's new name for the shown file.
        activity?.supportFragmentManager?.setFragmentResultListener("Rename Request", viewLifecycleOwner) { _, bundle ->
            fileOperations.renameFile(bundle.getString("key_renamed")!!, fileModel!!, requireContext())
        }
        // Runs on each delete result: it drops the pager's current item from viewerList and
        // chooses the next page, then either records the deleted path or launches the system's
        // IntentSender.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "Delete Request", viewLifecycleOwner
        ) { requestKey, bundle ->

            val deletedFileName = bundle.getString("path_key")
            val intentSender =
                bundle.getParcelable<IntentSender?>("intent_send")
            // setValue on the main thread reaches the active liveH observer before the next line,
            // so a true value starts the delete for the fileModel still shown, before the list
            // below drops it.
            viewModel.liveH.setValue(bundle.getBoolean("delete file"))


            Log.e("ijdsfidsfsl", "$deletedFileName")
            Log.e("SAASDFD", "$intentSender")
            Log.e(
                "DoneTing", "onViewCreated: Save ${viewModel.liveH.value}"
            )
            // The pager's own position decides which item is removed, not index or the path in the
            // bundle.
            var currentItem = binding.pager.currentItem

            if (deletedFileName != null) {
                val indexToDelete = currentItem
                if (indexToDelete in viewerList.indices) {
                    Log.e("KLKDSKLF", "onViewCreated: deleted file $indexToDelete")
                    // Remove the deleted item from the fragment's list
                    val mutableList = viewerList.toMutableList()
                    mutableList.removeAt(indexToDelete)
                    viewerList = mutableList
                    Log.e("DoneTing", "onViewCreated: Save ${viewModel.liveH.value}")
                    // With 5 items and the last (4) deleted, size becomes 4, so 4 is not below it
                    // and the pager moves to 3; if the removed item was the only one, the data is
                    // reloaded and the viewer closes.
                    if (currentItem < viewerList.size) {
                        fileModel = viewerList[currentItem]
                    } else if (viewerList.isNotEmpty()) {
                        currentItem = viewerList.lastIndex
                        fileModel = viewerList[currentItem]
                    } else {

                        viewModel.loadData(requireContext(), true)
                        imagerViewAdapter.notifyDataSetChanged()
                        parentFragmentManager.popBackStack()
                        return@setFragmentResultListener
                    }
                    // Show the previous or next item as appropriate
                    binding.pager.setCurrentItem(currentItem, false)
                    imagerViewAdapter.replaceData(viewerList.toMutableList())
                    imagerViewAdapter.notifyDataSetChanged()
                }
            }
            if (deletedFileName != null) {
                if (bundle.getBoolean("delete file")) {
                    Log.e("DoneTing", "onViewCreated: Save ${viewModel.liveH.value}")
                    // Only the first such request is recorded; later ones return here.
                    if (callDeletePath2) {
                        return@setFragmentResultListener
                    }
                    callDeletePath = deletedFileName
                    callDeletePath2 = true
                }
            } else if (intentSender != null) {
                // Reached only when no path was sent: the system request is shown and its answer
                // arrives in intentSenderLauncher's callback.
                intentSenderLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
            }
        }

    }

    /**
     * Enabled from the start, so back presses go here instead of the default handling while this
     * fragment is at least STARTED.
     */
    private inline fun BackCallback(
        fragment: NewImageViewerFragment, loadCount: Int, crossinline function: () -> Unit
    ): OnBackPressedCallback = object : OnBackPressedCallback(true) {
        var count: Int = 1
        override fun handleOnBackPressed() {
            viewModel.apply {
                if (!bothFabScaleDown) {
                    bothFabScaleDown = true
                }

                // count starts at 1; only the press with count 1 pops the back stack. Presses
                // while count is 2 to 11 only log and increment, and the next press resets count
                // to 1 and runs function.
                if (count > 0 && count <= 11) {
                    Log.e("BackCallbacks", "Press count : $count")
                    if (count == 1) {
                        lifecycleScope.launch {
                            view?.hideKeyboard()

                            // Both branches pop the back stack, so an empty oldFiles list does not
                            // change what back does.
                            if (viewModel.oldFiles.value?.file.isNullOrEmpty()) {
                                parentFragmentManager.popBackStack()
                            } else {
                                parentFragmentManager.popBackStack()
                            }
                            imagerViewAdapter.notifyDataSetChanged()
                        }
                    }
                    Log.e("BackCallbacks", "Press count : $count")
                    count++
                } else {
                    count = 1
                    function()
                }
            }
        }
    }

    /**
     * Moves the shown file to the private folder as the Pictures tab's Lock does: without a private-folder PIN or
     * pattern only the toast; on API 30+ the system's write request first.
     */
    fun hideShownFile() {
        // Reset first, so the observer does not start the hide again when it is re-observed.
        viewModel.hideRequested.value = false
        CodeNames.postBottomSheet(false, "", viewModel.sheetLive)
        val context = requireContext()
        // The hide goes on only when either a PIN or a pattern is stored.
        if (AppUtils.getString(context, "key_vault_lock_pin").isNullOrEmpty() && AppUtils.getString(context, "key_vault_lock_pattern").isNullOrEmpty()) {
            AppUtils.showToast(context, getString(R.string.vault_not_setup_msg))
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and later the flag marks the pending system request so its launcher result
            // calls moveShownFileToVault; older versions move at once.
            hidePending = true
            fileOperations.trashFiles(listOf(fileModel!!), context, intentSenderLauncher)
        } else {
            moveShownFileToVault()
        }
    }

    /** The app's own hide of the shown file; once moved, the lists and the pager drop it. */
    fun moveShownFileToVault() {
        // Returns early when no file is shown.
        val file = fileModel ?: return
        fileOperations.hideFiles(file.toCopy(), requireContext(), 0) {
            // Posted to the view's message queue so the list updates run on the main thread.
            binding.root.post {
                if (file.favorite) viewModel.repo.removeFav(file.filePath.toString())
                // The file is dropped from oldFiles by filePath, and from currentFiles only when
                // that list has a value.
                viewModel.updateFiles(viewModel.getOldFiles().filter { it.filePath != file.filePath })
                if (viewModel.currentFiles.value != null) viewModel.setCurrentFiles(viewModel.getCurrentFiles().filter { it.filePath != file.filePath })
                if (viewerList.isEmpty()) parentFragmentManager.popBackStack()
            }
        }
    }

    /**
     * With files [A, B, C] and fileId matching B, the first load sets fileModel to B, index to 1
     * and the pager to page 1. After a refresh in which B's path is gone, the fallback is
     * files.getOrNull(1), which is C, and the pager opens at C's position.
     */
    fun initData(files: List<FileModel>) {
        // On the first load nothing is shown yet: start at the file that was tapped (key_id_file).
        if (fileModel == null) fileModel = files.find { it.id != null && it.id == fileId }

        // When the ViewModel refreshes, the list items are replaced with new object instances.
        // We must re-find our fileModel by its filePath.
        fileModel?.filePath?.let { path ->
            val updatedModel = files.find { it.filePath == path }
            fileModel =
                updatedModel ?: files.getOrNull(index)
        } ?: run {
            // If we have no path, or can't find the old position, just get the file at the index.
            fileModel = files.getOrNull(index)
        }

        binding.pager.adapter = imagerViewAdapter
        imagerViewAdapter.replaceData(files.toMutableList())

        viewerList = files
        // indexOf uses equality, so a file that is no longer in the list gives -1 and falls back
        // to the first page.
        var targetPosition = viewerList.indexOf(fileModel)
        if (targetPosition == -1) targetPosition = 0
        if (targetPosition >= viewerList.size && viewerList.isNotEmpty()) targetPosition =
            viewerList.size - 1
        index = targetPosition
        binding.pager.setCurrentItem(index, false)
        // On an empty list fileModel stays as found above and the pager keeps position 0.
        if (viewerList.isNotEmpty()) fileModel = viewerList[index]
        viewModel.sharePath = fileModel?.filePath
        // Only a non-null file is pushed, so an empty list leaves the title showing the previous
        // file.
        fileModel?.let { viewModel.fileLiveData.value = it }
    }

}
