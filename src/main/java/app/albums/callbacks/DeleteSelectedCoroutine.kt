/*
 * Deletes the files selected in NewPicturesFragment one by one, keeping the stored image and video
 * counts, the progress bar, the favorites and a copy of the old files in step. Invoke suspends
 * against a caller-supplied scope and checks isActive before starting and before each file, so
 * cancellation skips the remaining files. LoadCompleteNotifier receives the trimmed lists after a
 * full run, or 200 ms after any file that throws.
 */
package app.albums.callbacks

import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import app.binding.GalleryBinding
import com.syneza.newgalleryapp.ui.bottomsheetfragments.MoreActionFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.tabs.NewPicturesFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.filemove.AppUtils

class DeleteSelectedCoroutine(
    private val fragment: NewPicturesFragment
) {
    suspend operator fun  invoke(coroutineScope : CoroutineScope)
    {
        // A Ref so the withContext lambda can change it; it counts files whose delete step
        // finished without an exception.
        var deleteProg  = Ref.IntRef()
        // Each processed file is removed from this copy whether or not its deletion succeeded.
        val items= fragment.viewModel.getOldFiles().toMutableList()

        // Set once a deleted file was also removed from the favorites
        var isFavoritesEmpty = Ref.ObjectRef<Boolean>()
        isFavoritesEmpty.element = false

        val favList =
            fragment.viewModel.getCurrentFiles().toMutableList()
        Log.e(
            "NewPicturesFragment",
            "fav size ${favList.size}: "
        )
        ( fragment.binding as GalleryBinding).loadingBar.max = fragment.viewModel.selectedFiles.size * 2
        ( fragment.binding as GalleryBinding).loadingBar.progress = deleteProg.element

        if (!coroutineScope.isActive) {
            return
        }
        fragment.viewModel.isDeleting = true
        for (files in fragment.viewModel.selectedFiles) {
            if(coroutineScope.isActive) {
                Log.e("NewPicturesFragment", "for loop starrt : ")
                MoreActionFragment.fileModel = files
                // Type "1" decrements the image count and type "3" the video count: each is read
                // from AppUtils, pushed to the view model and written back, while other types
                // change neither.
                if (files.fileType == "1") {
                    fragment.spareCounter = AppUtils.getInt(
                        fragment.requireContext(),
                        "key_img_count"
                    )
                    fragment.spareCounter--;
                    fragment.viewModel.imageCount.set(fragment.spareCounter)
                    AppUtils.putInt(
                        fragment.requireContext(),
                        fragment.spareCounter,
                        "key_img_count"
                    )
                } else if (files.fileType == "3") {
                    fragment.sortMode = AppUtils.getInt(
                        fragment.requireContext(),
                        "key_vid_count"
                    )
                    fragment.sortMode--;
                    fragment.viewModel.videoCount.set(fragment.sortMode)
                    AppUtils.putInt(
                        fragment.requireContext(),
                        fragment.sortMode,
                        "key_vid_count"
                    )
                }
                try {
                    // The resolver delete runs only up to SDK 29, matched on the file's id; newer
                    // versions still advance progress and request a scan.
                    if (Build.VERSION.SDK_INT <= 29) {
                        fragment.requireContext().contentResolver.delete(
                            Uri.parse(files.fileUri!!),
                            MediaStore.Images.Media._ID + " = ?",
                            arrayOf(files.id.toString())
                        )
                    }
                    deleteProg.element++
                    withContext(Dispatchers.Main) {
                        // Update progress on the UI thread
                        ( fragment.binding as GalleryBinding).loadingBar.progress = deleteProg.element
                    }
                    MediaScannerConnection.scanFile(
                        fragment.context,
                        arrayOf<String>((files.fileUri.toString())),
                        null
                    ) { _, _ -> }
                } catch (e: Exception) {
                    Log.e("Tag", "Unable to delete this file toast exception comment $e")

                    // Each failing file posts its own LoadCompleteNotifier call to the main
                    // thread, and still goes through the favorites and items steps below.
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        LoadCompleteNotifier(
                            fragment,
                            items,
                            isFavoritesEmpty,
                            favList
                        )}, 200)

                }

                // Favorites are checked for every processed file, failed ones included.
                if(fragment.viewModel.repo.getFavFile(files.filePath.toString()) ) {
                    Log.e("NewPicturesFragment", "rem fave: ")
                    isFavoritesEmpty.element = true
                    favList.remove(files)
                    fragment.viewModel.repo.removeFav(files.filePath.toString())
                }
                items.remove(files)
            }
        }
        // True only when every selected file passed without an exception; with 3 files and one
        // failure the counter ends at 2 and this launch is skipped.
        if ((deleteProg.element) == fragment.viewModel.selectedFiles.size) {
            CoroutineScope(Dispatchers.Main).launch {
                // Loading completed
                LoadCompleteNotifier(fragment,items, isFavoritesEmpty, favList)
            }
        }

    }
}
