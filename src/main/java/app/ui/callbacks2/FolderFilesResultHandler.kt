/*
 * Receives both fragment results and activity results for the folder-files screen. Any fragment
 * result, whatever its key or bundle, starts FileDeleteCoroutine in a new IO-dispatched scope. An
 * activity result with code -1 (Activity.RESULT_OK) either reloads the folder or runs that
 * deletion, and other result codes are ignored.
 */
package app.ui.callbacks2

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import com.syneza.newgalleryapp.ui.navigation_fragments.NewFolderFilesFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FolderFilesResultHandler(
    private val fragment: NewFolderFilesFragment
) : FragmentResultListener, ActivityResultCallback<ActivityResult> {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val v = NewFolderFilesFragment.FLAG_NONE
        CoroutineScope(Dispatchers.IO).launch {
            FileDeleteCoroutine(fragment).deleteFiles(this)
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        val v = NewFolderFilesFragment.FLAG_NONE

        if (result.resultCode == -1) {
            // The reload flag is used once: after the reload it goes back to false, so the next OK
            // result runs deletion.
            if (fragment.viewModel.reloadOnResult) {
                fragment.loadFolderFiles()
                fragment.viewModel.reloadOnResult = false
            } else {
                CoroutineScope(Dispatchers.IO).launch {
                    FileDeleteCoroutine(fragment).deleteFiles(this)
                }
            }
        }
    }
}
