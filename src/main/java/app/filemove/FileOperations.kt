package app.filemove

import android.content.Context
import android.media.MediaScannerConnection
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.viewModelScope
import app.main.actions.GalleryViewModel
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.model.FolderDetailsModel
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The file-operation entry points of the screens (utils.NewActionUtils is this class). Each one starts the
 * step that stands in app/filemove on the view model's scope.
 */
class FileOperations(val viewModel: GalleryViewModel) {

    var copyJob: Job? = null

    /** Moves files[startIndex] into the vault; ScanCompletionListener goes on with the next index. */
    fun hideFiles(files: List<FileModel>, context: Context, startIndex: Int, onProgress: (Int) -> Unit) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            MoveToPublicCoroutine(startIndex, files, this@FileOperations, context, onProgress)(this)
        }
    }

    /**
     * Moves files[startIndex] back out of the vault; MoveScanListener (source 1) goes on with the next index.
     * The scanner calls back on a background thread; onProgress (the screen's: views, LiveData, a toast) runs on Main.
     */
    fun unhideFiles(files: List<FileModel>, context: Context, startIndex: Int, onProgress: (Int) -> Unit) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            MoveToPublicCoroutine2(startIndex, files, this@FileOperations, context) { done ->
                viewModel.viewModelScope.launch(Dispatchers.Main) { onProgress(done) }
            }.preformMove()
        }
    }

    fun moveFiles(files: List<FileModel>, destinationPath: String, context: Context, onProgress: (Int) -> Unit) {
        moveFilesAt(files, destinationPath, context, onProgress, 0)
    }

    /** Moves files[index] into destinationPath, then scans the old and new path; MoveScanListener (source 0) goes on. */
    fun moveFilesAt(files: List<FileModel>, destinationPath: String, context: Context, onProgress: (Int) -> Unit, index: Int) {
        if (index >= files.size) return
        try {
            val source = File(files[index].filePath.toString())
            var target = File(destinationPath, source.name)
            var x = 1
            while (target.exists()) {
                target = File(destinationPath, source.nameWithoutExtension + "(" + x++ + ")." + source.extension)
            }
            if (!source.renameTo(target)) {
                source.copyTo(target)
                source.delete()
            }
            MediaScannerConnection.scanFile(
                context, arrayOf(source.path, target.path), null,
                MoveScanListener(0, Ref.IntRef(), files, index, this, context, onProgress, destinationPath)
            )
        } catch (e: Exception) {
            viewModel.viewModelScope.launch(Dispatchers.Main) { showMoveErrorToast(this@FileOperations, e, context) }
        }
    }

    fun copyFiles(files: List<FileModel>, destination: File, context: Context, onProgress: (Int) -> Unit) {
        copyJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
            copyFilesCoroutine2(this@FileOperations, onProgress, files, destination, context, this)
        }
    }

    fun moveFilesWithProgress(
        files: List<FileModel>, destinationPath: String, context: Context, progressText: TextView, progressBar: ProgressBar,
        folder: FolderDetailsModel, launcher: ActivityResultLauncher<IntentSenderRequest>?, shouldDelete: Boolean
    ) {
        // The write request's answer (CallbackDispatcher 6) goes to FolderHelper.folderPath for a new album.
        viewModel.useFolderPath = shouldDelete
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            PrepareWriteAccessAndMove(context, files, launcher, this@FileOperations, destinationPath, progressBar, progressText, folder, shouldDelete).run()
        }
    }

    fun copyFilesWithProgress(
        files: List<FileModel>, destinationPath: String, context: Context, progressText: TextView, progressBar: ProgressBar,
        folder: FolderDetailsModel, launcher: ActivityResultLauncher<IntentSenderRequest>?, shouldDelete: Boolean
    ) {
        // The write request's answer (CallbackDispatcher 6) goes to FolderHelper.folderPath for a new album.
        viewModel.useFolderPath = shouldDelete
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            CopyFilesCoroutine(context, ArrayList(files), launcher, this@FileOperations, destinationPath, progressBar, progressText, folder, shouldDelete).run()
        }
    }

    fun deleteFiles(files: List<FileModel>, context: Context, launcher: ActivityResultLauncher<IntentSenderRequest>?) {
        viewModel.viewModelScope.launch(Dispatchers.IO) { DeleteFilesCoroutine(context, files, launcher, this@FileOperations).run() }
    }

    fun trashFiles(files: List<FileModel>, context: Context, launcher: ActivityResultLauncher<IntentSenderRequest>?) {
        viewModel.viewModelScope.launch(Dispatchers.IO) { RequestWriteAccess(context, files, launcher).run() }
    }

    /** Renames the file in its folder; ScanAndSaveListener takes the new media store row and saves the lists. */
    fun renameFile(newName: String, file: FileModel, context: Context) {
        val source = File(file.filePath.toString())
        val target = File(source.parentFile, newName)
        if (target.exists() || !source.renameTo(target)) {
            AppUtils.showToast(context, context.getString(R.string.file_exists_same_folder))
            return
        }
        if (viewModel.repo.getFavFile(source.path)) viewModel.repo.updateFavPathName(target.path, newName, source.path)
        val newList = viewModel.getOldFiles().map { if (it.filePath == source.path) file else it }
        file.fileName = newName
        file.filePath = target.path
        MediaScannerConnection.scanFile(
            context, arrayOf(source.path, target.path), null,
            ScanAndSaveListener(Ref.IntRef(), file, this, context, newList)
        )
    }
}

/** Runs on Main before a copy starts: the copy is shown as running. */
internal fun copyPrepCoroutine(base: FileOperations) {
    base.viewModel.showProgress.value = true
}

/** Runs on Main after a rename's two scans: the renamed item goes back into the lists. */
internal fun saveScannedItem(owner: FileOperations, context: Context, newList: List<FileModel>) {
    owner.viewModel.updateFiles(newList)
}
