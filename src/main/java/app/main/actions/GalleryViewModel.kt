/*
 * Holds the gallery screens' shared state as LiveData and observable fields, and starts the media
 * loads, observers and share intents that fill or read that state. loadData and observeData each
 * cancel their previous job and then launch new work in viewModelScope, so a newer call replaces
 * an older one, and everything launched there is cancelled when the ViewModel is cleared. File
 * lists sit in DataModel values inside oldFiles, currentFiles and secondaryFiles, and every update
 * assigns a new value so observers see the change. Many fields are lateinit, and reading one
 * before it is assigned throws UninitializedPropertyAccessException.
 */
package app.main.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syneza.newgalleryapp.model.DateSelect
import com.syneza.newgalleryapp.model.FolderDetailsModel
import com.syneza.newgalleryapp.model.ReplaceFragmentModel
import app.folders.MediaLoader
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.model.DataModel
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.model.MainRepo
import com.syneza.newgalleryapp.model.ShowBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import X.ObservableString
import app.filemove.AppUtils

class GalleryViewModel : ViewModel() {
    /**
     * Closes an open Filter bottom sheet and starts a fresh MediaLoader run over the external
     * volume; allData is passed straight through to the loader.
     */
    fun loadData(context: Context, allData: Boolean) {
        Log.e("TAGm", "getData: ")
        // Cancellation is cooperative, so the previous load stops only where it suspends or checks
        // for cancellation; after two quick calls only the newer loader is tracked.
        dataJob?.cancel()
        Log.e("bAC", "Alll daattaatta")
        // This sheet reset is not stored in dataJob, so a later call cancels only the loader,
        // never this coroutine.
        viewModelScope.launch(Dispatchers.Main) {
            Log.d("TAG", "allData: ${sheetLive.value}")
            if (sheetLive.value?.type == "Filter" && sheetLive.value != null && sheetLive.value!!.isShow) {
                Log.d("TAG", "allData: in ${sheetLive.value}")
                // The sheet is hidden and filterStateLive set to 1 together, and only when the
                // shown sheet is the Filter sheet; any other open sheet stays as it is.
                sheetLive.value = ShowBottomSheet(false, "Filter")
                filterStateLive.value = 1
            }
        }
        // run() is called directly inside the IO coroutine, so the whole load occupies an IO
        // thread instead of the main thread.
        dataJob = viewModelScope.launch(Dispatchers.IO) {
            MediaLoader(
                context,
                null,
                this@GalleryViewModel,
                allData,
                "external",
                "media_type=1 OR media_type=3",
                null,
                false,
                false,
            ).run()
        }
    }

    /**
     * Both getters return an empty list when the LiveData holds no DataModel yet, but still throw
     * if the lateinit LiveData itself was never assigned.
     */
    fun getCurrentFiles(): List<FileModel> {
        return currentFiles.value?.file ?: emptyList()
    }
    fun getOldFiles(): List<FileModel> {
        return oldFiles.value?.file ?: emptyList()
    }



    lateinit var repo: MainRepo
    lateinit var oldFiles: MutableLiveData<DataModel>
    lateinit var currentFiles: MutableLiveData<DataModel>
    var isSelecting: Boolean = false
    /**
     * shareAll reads this list, so it must be assigned before any share is started.
     */
    lateinit var selectedFiles: ArrayList<FileModel>
    lateinit var secondaryFiles: MutableLiveData<DataModel>
    lateinit var fileListA: MutableLiveData<Any>
    lateinit var fileListB: MutableLiveData<Any>
    lateinit var fileListC: MutableLiveData<Any>
    /**
     * Handles for the latest loadData and observeData coroutines, kept so the next call can cancel
     * them.
     */
    var dataJob: Job? = null
    var fileJob: Job? = null
    var otherJob: Job? = null
    lateinit var liveC: MutableLiveData<Any>
    lateinit var liveD: MutableLiveData<Any>
    lateinit var liveF: MutableLiveData<Any>
    lateinit var selectionMode: MutableLiveData<Boolean>
    lateinit var liveH: MutableLiveData<Any>
    lateinit var liveI: MutableLiveData<Any>
    lateinit var liveJ: MutableLiveData<Boolean>
    lateinit var liveK: MutableLiveData<String>
    lateinit var liveL: MutableLiveData<String>
    lateinit var liveM: MutableLiveData<String>
    lateinit var liveN: MutableLiveData<String>
    lateinit var isLoading: ObservableBoolean
    lateinit var adapter: ObservableString
    lateinit var liveS: MutableLiveData<Pair<Boolean, Boolean>>
    lateinit var liveV: MutableLiveData<Pair<Boolean, Boolean>>
    lateinit var liveW: MutableLiveData<Any>
    lateinit var liveX: MutableLiveData<List<FileModel>?>
    lateinit var videoCount: ObservableInt
    lateinit var imageCount: ObservableInt
    @JvmField var sheetLive = MutableLiveData<ShowBottomSheet>()
    lateinit var liveN2: MutableLiveData<Any>
    /**
     * loadData writes 1 here whenever it closes an open Filter sheet.
     */
    lateinit var filterStateLive: MutableLiveData<Int>
    lateinit var liveP: MutableLiveData<Any>
    lateinit var liveQ: MutableLiveData<Any>
    lateinit var selectionCancelled: MutableLiveData<Boolean>
    lateinit var liveG2: MutableLiveData<Any>
    lateinit var liveH2: MutableLiveData<Any>
    lateinit var liveI2: MutableLiveData<Any>
    lateinit var liveU2: MutableLiveData<Any>
    lateinit var liveV2: MutableLiveData<Any>
    var flagO = false
    var flagP = false
    var flagQ = false
    var flagQ2 = false
    var flagA0= false
    var flagZ = false


    var flagT = false

    /**
     * Starts out holding Unit rather than empty, so an observer receives a value as soon as it
     * becomes active.
     */
    var liveZ: MutableLiveData<Any> = MutableLiveData(Unit)
    lateinit var liveU: MutableLiveData<Boolean>



    lateinit var liveY: MutableLiveData<Any>
    /**
     * Restarts observation: cancels the last favourites job, then runs FilterEmitter and
     * FavFilesObserver, the latter tied to the given lifecycleOwner.
     */
    fun observeData(context: Context, lifecycleOwner: LifecycleOwner) {
        fileJob?.cancel()
        Log.e("Tag", "Alll daattaatta")
        // The FilterEmitter coroutine is kept in no job field, so a later observeData call does
        // not cancel it.
        viewModelScope.launch(Dispatchers.Main, block = FilterEmitter(this, null) as suspend CoroutineScope.() -> Unit)
        // The outer IO launch switches straight back to Main, so FavFilesObserver runs on the main
        // thread while fileJob still tracks it for cancellation.
        fileJob = viewModelScope.launch(Dispatchers.IO) {
            withContext(
                context = Dispatchers.Main,
                block = FavFilesObserver(
                    this@GalleryViewModel,
                    lifecycleOwner, null
                ) as suspend CoroutineScope.() -> Unit
            )
        }
    }


    /**
     * Shares every selected file through one chooser, or refuses with a toast when too many are
     * selected.
     */
    fun shareAll(context: Context) {
        viewModelScope.launch(Dispatchers.Main) {
            // The More Actions sheet is closed on the main thread before the IO work starts,
            // whichever branch follows.
            sheetLive.value = ShowBottomSheet(false, "More Actions")
            withContext(Dispatchers.IO) {
                // The limit is inclusive: 300 selected files are shared, while 301 show the toast
                // instead.
                if (selectedFiles.size <= 300){
                    // Each stored fileUri string is parsed into a Uri and the result is copied
                    // into an ArrayList, because putParcelableArrayListExtra takes that type.
                    val imageUris = selectedFiles.map { file ->
                        Uri.parse(file.fileUri)
                    }
                    val sharingIntent = Intent().apply {
                        action = Intent.ACTION_SEND_MULTIPLE
                        putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(imageUris))
                        type = "*/*" // Images and videos
                    }
                    context.startActivity(
                        Intent.createChooser(sharingIntent, context.getString(R.string.share_images))
                    )
                } else {
                    // A Toast needs a thread with a Looper, hence the switch back from IO to Main.
                    withContext(Dispatchers.Main){
                        val message = context.resources.getString(R.string.dont_share_more_than_300)
                        // only one toast is shown at a time
                        AppUtils.currentToast?.cancel()
                        val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
                        AppUtils.currentToast = toast
                        toast.show()
                    }
                }
            }
        }
    }


    /**
     * Shares one uri through an ACTION_SEND chooser after closing the More Actions sheet; it sets
     * sheetLive.value directly, so callers must be on the main thread.
     */
    fun shareImage(context: Context, uri: Uri) {
        sheetLive.value =
            ShowBottomSheet(
                false,
                type = "More Actions"
            )

        val imagePath = uri.toString()
        Log.e("TAG,,,", "shareImage: ")
        val imageUri = Uri.parse(imagePath)
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "*/*" // Set the MIME type for images and videos

        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri) // Add the image URI
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject") // Subject line (optional)
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Your text here") // Message content (optional)

        context.startActivity(
            Intent.createChooser(shareIntent, "Share Image")
        )
    }


    /**
     * If currentFiles holds no DataModel, the safe call yields null and null is stored, so newList
     * is dropped rather than wrapped.
     */
    fun setCurrentFiles(newList: List<FileModel>) {
        currentFiles.value = currentFiles.value?.copy(file = newList)

    }
    /**
     * Same null rule applied to oldFiles; the two log lines print the size before and after, or
     * null when no DataModel exists.
     */
    fun updateFiles(newList: List<FileModel>) {
        Log.e("tac", "old daata ${oldFiles.value?.file?.size}")
        oldFiles.value = oldFiles.value?.copy(file = newList)
        Log.e("tac", "updated daata ${oldFiles.value?.file?.size}")
    }

    // Fields the screens share, one name each; Koin (app/di/KoinDefinitions.kt) sets the lateinit ones.
    lateinit var replaceFragment: MutableLiveData<ReplaceFragmentModel>
    lateinit var showProgress: MutableLiveData<Boolean>
    lateinit var adState: MutableLiveData<Boolean>
    lateinit var premiumStatus: MutableLiveData<Boolean>
    lateinit var loadBanner: MutableLiveData<Boolean>
    lateinit var bannerRequest: MutableLiveData<Boolean>
    lateinit var isMediaLoading: MutableLiveData<Boolean>
    lateinit var isMediaProgressShown: MutableLiveData<Boolean>
    lateinit var refreshRequested: MutableLiveData<Boolean>
    lateinit var resetSearch: MutableLiveData<Boolean>
    lateinit var isMoveAction: MutableLiveData<Boolean>
    lateinit var isCopyAction: MutableLiveData<Boolean>
    lateinit var favoritesChanged: MutableLiveData<Boolean>
    lateinit var tabSwitchBlocked: MutableLiveData<Boolean>
    lateinit var isFromLock: MutableLiveData<Boolean>
    lateinit var refreshFiles: MutableLiveData<Boolean>
    lateinit var lifetimePriceData: MutableLiveData<String>
    lateinit var allMediaLive: MutableLiveData<List<FolderDetailsModel>>
    lateinit var fileLiveData: MutableLiveData<FileModel?>
    lateinit var trashFilesLive: MutableLiveData<Any>
    lateinit var selectedFilter: MutableLiveData<String>
    lateinit var folderDataFilter: MutableLiveData<String>
    var splashShowing = false

    var purchaseInProgressData = MutableLiveData<Boolean>()
    var vaultSettingAction = MutableLiveData<Boolean>()
    var vaultUnlockAction = MutableLiveData<Boolean>()
    var lockerSettingAction = MutableLiveData<Boolean>()
    var appUnlockAction = MutableLiveData<Boolean>()
    var isAllSelected = MutableLiveData<Boolean>()
    var hideRequested = MutableLiveData<Boolean>()
    var moveCompleted = MutableLiveData<Boolean>()
    var copyMoveCompleted = MutableLiveData<Boolean>()
    var albumsVisible = MutableLiveData<Boolean>()
    var folderVisible = MutableLiveData<Boolean>()
    var optionsVisible = MutableLiveData<Boolean>()
    var refreshEnabled = MutableLiveData<Boolean>()
    var fileUpdated = MutableLiveData<Boolean>()
    var fileRemoved = MutableLiveData<Boolean>()
    var removeRequested = MutableLiveData<Boolean>()
    var firstPageScrolled = MutableLiveData<Boolean>()
    var secondPageScrolled = MutableLiveData<Boolean>()
    var secondPageSelected = ObservableBoolean()
    var albumsTabOpened = MutableLiveData<Boolean>()
    var isPrivateFolderOpen = MutableLiveData<Boolean>()
    var selectionData = MutableLiveData<Boolean>()
    var selectionChanged = MutableLiveData<Boolean>()
    var countLive = MutableLiveData<Boolean>()
    var progressState = MutableLiveData<Boolean>()
    var selectAllState = MutableLiveData<Boolean>()
    var videosData = MutableLiveData<Boolean>()
    var progressLive = MutableLiveData<Int>()
    var lightStatusBarLiveData = MutableLiveData<Boolean>()
    var fabStateLiveData = MutableLiveData<Int>()
    var selectionChangedLiveData = MutableLiveData<Int>()
    var hidePictureSelectionLiveData = MutableLiveData<Boolean>()
    var exitAlbumSelectionLiveData = MutableLiveData<Boolean>()
    var backPressLiveData = MutableLiveData<Boolean>()
    var mutableList = ArrayList<FileModel>()
    var mutableListVideo = ArrayList<FileModel>()
    var mutableListAudio = ArrayList<FileModel>()
    var loadJob: Job? = null

    var adOnTop = false
    var isProcessing = false
    var isOperationRunning = false
    var isProcessed = false
    var isDeleting = false
    var isCopying = false
    var fileOperationInProgress = false
    var isPendingOperation = false
    var reloadOnResult = false
    var pendingRefresh = false
    var restartPending = false
    var reloadRequested = false
    var refreshNeeded = false
    var isResultRequested = false
    var isFolderScanned = false
    var isBackPressed = false
    var isSecondTabSelected = false
    var isTabSwitchLocked = false
    var isFolderFilter = false
    var isFromMain = false
    var isPictureMode = false
    var useFolderPath = false
    var showToastz = false
    var sharePath: String? = null
    var selectedType: String = "All"

    /**
     * Keeps only FileModel entries from a mixed list: for [fileA, null, dateB, fileC], oldFiles
     * receives [fileA, fileC], and nothing is stored when oldFiles holds no DataModel.
     */
    fun refreshFiles(list: List<Any?>) {
        oldFiles.value = oldFiles.value?.copy(file = list.filterIsInstance<FileModel>())
    }

    /**
     * The counterpart for dates passes only listDate to copy, keeping DateSelect entries and
     * dropping nulls and every other type.
     */
    fun refreshDates(list: List<Any?>) {
        oldFiles.value = oldFiles.value?.copy(listDate = list.filterIsInstance<DateSelect>())
    }

    /**
     * Reads back the dates refreshDates stored, or an empty list when oldFiles has no DataModel.
     */
    fun selectedDataList(): List<DateSelect> {
        return oldFiles.value?.listDate ?: emptyList()
    }

    /**
     * Records the comparator in FileComparator.order, then always re-sorts oldFiles and re-sorts
     * currentFiles only for the album screen; secondaryFiles is left unsorted here.
     */
    fun sortOperation(comparator: Comparator<FileModel>, isAlbumFragment: Boolean) {
        app.sorting.FileComparator.order = comparator
        // sortedWith is stable, so files the comparator ranks equal keep their earlier relative
        // order; a missing DataModel still results in null being stored.
        oldFiles.value = oldFiles.value?.copy(file = getOldFiles().sortedWith(comparator))
        if (isAlbumFragment) currentFiles.value = currentFiles.value?.copy(file = getCurrentFiles().sortedWith(comparator))
    }
    var newFolderClosed = MutableLiveData<Boolean>()

    // The viewer's back callback sets it on its first press (NewImageViewerFragment).
    var bothFabScaleDown = false

    /** State of a move into the vault, as ImageViewerActivity's observer reads it. */
    sealed class FileActionStatus {
        /**
         * Complete and Incomplete carry an untyped status payload, while Progress carries none and
         * is a single shared object.
         */
        class Complete(val status: Any?) : FileActionStatus()
        class Incomplete(val status: Any?) : FileActionStatus()
        object Progress : FileActionStatus()
    }
}
