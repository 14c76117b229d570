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
import app.folders.MediaLoader
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.model.DataModel
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.model.MainRepo
import com.syneza.newgalleryapp.model.ShowBottomSheet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import observable.ObservableString
import toasts.ToastUtils

class GalleryViewModel : ViewModel() {
    fun getData(context: Context, allData: Boolean) {
        Log.e("TAGm", "getData: ")
        // Stops any previous load so that only the loader started below keeps writing results;
        // dataJob is then replaced.
        dataJob?.cancel()
        Log.e("bAC", "Alll daattaatta")
        // This launch and the IO load below run independently, with no order between them.
        viewModelScope.launch(Dispatchers.Main) {
            Log.d("TAG", "allData: ${sheetLive.value}")
            // An open Filter sheet is closed before reloading. The first check already implies a
            // non-null value, and liveO must be initialised by then.
            if (sheetLive.value?.type == "Filter" && sheetLive.value != null && sheetLive.value!!.isShow) {
                Log.d("TAG", "allData: in ${sheetLive.value}")
                sheetLive.value = ShowBottomSheet(false, "Filter")
                liveO.value = 1
            }
        }
        dataJob = viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO, MediaLoader(
                context,
                null,
                this@GalleryViewModel,
                allData,
                "external",
                "media_type=1 OR media_type=3",
                null,
                false,
                false,
                null,
            ))
        }
    }

    /**
     * Returns an empty list while no DataModel has been posted yet.
     */
    fun getCurrentFiles(): List<FileModel> {
        return currentFiles.value?.file ?: emptyList()
    }
    fun getOldFiles(): List<FileModel> {
        return oldFiles.value?.file ?: emptyList()
    }



    /**
     * Every lateinit field must be assigned before its first read, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var repo: MainRepo
    lateinit var oldFiles: MutableLiveData<DataModel>
    lateinit var currentFiles: MutableLiveData<DataModel>
    var isSelecting: Boolean = false
    lateinit var selectedFiles: ArrayList<FileModel>
    lateinit var secondaryFiles: MutableLiveData<DataModel>
    lateinit var fileListA: MutableLiveData<Any>
    lateinit var fileListB: MutableLiveData<Any>
    lateinit var fileListC: MutableLiveData<Any>
    var dataJob: Job? = null
    var fileJob: Job? = null
    var otherJob: Job? = null
    lateinit var liveC: MutableLiveData<Any>
    lateinit var liveD: MutableLiveData<Any>
    lateinit var liveF: MutableLiveData<Any>
    lateinit var liveG: MutableLiveData<Any>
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
    lateinit var pageIndex: ObservableInt
    lateinit var pageSize: ObservableInt
    var sheetLive = MutableLiveData<ShowBottomSheet>()
    lateinit var liveN2: MutableLiveData<Any>
    lateinit var liveO: MutableLiveData<Any>
    lateinit var liveP: MutableLiveData<Any>
    lateinit var liveQ: MutableLiveData<Any>
    lateinit var liveR: MutableLiveData<String>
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

    var liveZ: MutableLiveData<Any> = MutableLiveData(Unit)
    lateinit var liveU: MutableLiveData<Boolean>



    lateinit var liveY: MutableLiveData<Any>
    fun observeData(context: Context, lifecycleOwner: LifecycleOwner) {
        // Only the observer job is kept in fileJob; the FilterEmitter launch is not cancelled by a
        // later call.
        fileJob?.cancel()
        Log.e("Tag", "Alll daattaatta")
        viewModelScope.launch(Dispatchers.Main, block = FilterEmitter(this))
        fileJob = viewModelScope.launch(Dispatchers.IO) {
            withContext(
                context = Dispatchers.Main,
                block = FavFilesObserver(
                    viewModel = this@GalleryViewModel,
                    owner = lifecycleOwner
                )
            )
        }
    }


    fun shareAll(context: Context) {
        viewModelScope.launch(Dispatchers.Main) {
            // The sheet is closed on the main thread before the work moves to IO.
            sheetLive.value = ShowBottomSheet(false, "More Actions")
            withContext(Dispatchers.IO) {
                // Shares at most 300 files in one intent; exactly 300 still passes, and 301 shows
                // the toast instead.
                if (selectedFiles.size <= 300){
                    val imageUris = selectedFiles.map { file ->
                        Uri.parse(file.fileUri)
                    }
                    val sharingIntent = Intent().apply {
                        action = Intent.ACTION_SEND_MULTIPLE
                        putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(imageUris))
                        type = "image/*" // All image files
                    }
                    context.startActivity(
                        Intent.createChooser(sharingIntent, context.getString(R.string.share_images))
                    )
                } else {
                    // Toasts are created and shown on the main thread, so this branch switches
                    // back from IO.
                    withContext(Dispatchers.Main){
                        val message = context.resources.getString(R.string.dont_share_more_than_300)
                        // only one toast is shown at a time
                        ToastUtils.currentToast?.cancel()
                        val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
                        ToastUtils.currentToast = toast
                        toast.show()
                    }
                }
            }
        }
    }


    fun shareImage(context: Context, uri: Uri) {
        // Sets LiveData value directly, so this must be called on the main thread.
        sheetLive.value =
            ShowBottomSheet(
                false,
                type = "More Actions"
            )

        // The URI goes through a string and is parsed again, giving an equivalent Uri.
        val imagePath = uri.toString()
        Log.e("TAG,,,", "shareImage: ")
        val imageUri = Uri.parse(imagePath)
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "image/*" // Set the MIME type for images

        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri) // Add the image URI
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject") // Subject line (optional)
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Your text here") // Message content (optional)

        context.startActivity(
            Intent.createChooser(shareIntent, "Share Image")
        )
    }


    fun setCurrentFiles(newList: List<FileModel>) {
        // If no DataModel is set, copy is skipped and the value becomes null rather than a new
        // model.
        currentFiles.value = currentFiles.value?.copy(file = newList)

    }
    fun updateFiles(newList: List<FileModel>) {
        Log.e("tac", "old daata ${oldFiles.value?.file?.size}")
        // As with currentFiles, a missing DataModel leaves oldFiles null instead of creating one.
        oldFiles.value = oldFiles.value?.copy(file = newList)
        Log.e("tac", "updated daata ${oldFiles.value?.file?.size}")
    }



}
