/*
 * Starts deleteFiles for the locked-folder fragment on the IO dispatcher when any fragment result
 * arrives (its key and bundle are ignored) or when a launched activity returns RESULT_OK. Other
 * result codes do nothing. Each event gets a new CoroutineScope, which is passed to deleteFiles.
 */
package app.ui.callbacks2

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import com.syneza.newgalleryapp.ui.navigation_fragments.LockFolderFilesFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LockFolderResultListener(
    private val fragment: LockFolderFilesFragment,
) : FragmentResultListener, ActivityResultCallback<ActivityResult> {

    override fun onFragmentResult(key: String, result: Bundle) {
        CoroutineScope(Dispatchers.IO).launch { deleteFiles(fragment, this) }
    }

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            CoroutineScope(Dispatchers.IO).launch { deleteFiles(fragment, this) }
        }
    }
}
