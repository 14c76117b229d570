/*
 * Routes two kinds of results back to a NewCopiedFilesFragment. A fragment result with any key
 * starts DeleteFilesCoroutine3 on an IO coroutine, ignoring the key and the bundle. An activity
 * result with RESULT_OK either resumes a pending file operation or, when none is pending, starts
 * the same deletion. Any other result code does nothing.
 */
package app.ui.callbacks2

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import com.syneza.newgalleryapp.ui.navigation_fragments.NewCopiedFilesFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import androidx.fragment.app.FragmentResultListener
import androidx.activity.result.ActivityResultCallback

class CopiedFilesResultHandler(val fragment: NewCopiedFilesFragment) : FragmentResultListener, ActivityResultCallback<ActivityResult> {
    override fun onFragmentResult(key: String, bundle: Bundle) {
        CoroutineScope(Dispatchers.IO).launch { DeleteFilesCoroutine3(fragment).run(this) }
    }


    override fun onActivityResult(result: ActivityResult) {
        if(result.resultCode==Activity.RESULT_OK){
            // The pending flag is cleared only after startFileOperation returns, so the next OK
            // result goes to deletion instead.
            if (fragment.viewModel.isPendingOperation) {
                fragment.startFileOperation()
                fragment.viewModel.isPendingOperation = false
            } else {
                CoroutineScope(Dispatchers.IO).launch { DeleteFilesCoroutine3(fragment).run(this) }
            }
        }
    }
}
