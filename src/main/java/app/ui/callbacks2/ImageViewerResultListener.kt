/*
 * Lets NewImageViewerFragment react to a fragment result or an activity result by calling
 * handleBackPress. A fragment result triggers it whatever its key or content, and an activity
 * result triggers it only with RESULT_OK.
 */
package app.ui.callbacks2

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import com.syneza.newgalleryapp.ui.navigation_fragments.NewImageViewerFragment

class ImageViewerResultListener (private val fragment: NewImageViewerFragment) : FragmentResultListener, ActivityResultCallback<ActivityResult> {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        fragment.handleBackPress()
    }

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            fragment.handleBackPress()
        }
    }
}
