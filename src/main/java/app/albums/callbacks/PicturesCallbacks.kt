/*
 * One object serves as the fragment's swipe-to-refresh, fragment-result and activity-result
 * callback, and each of these reloads pictures by a different route.
 */
package app.albums.callbacks

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentResultListener
import app.binding.GalleryBinding
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.syneza.newgalleryapp.ui.navigation_fragments.tabs.NewPicturesFragment

class PicturesCallbacks(private val fragment: NewPicturesFragment) : ActivityResultCallback<ActivityResult>,
    SwipeRefreshLayout.OnRefreshListener, FragmentResultListener {

        override fun onRefresh() {
            val f = fragment
            (f.binding as GalleryBinding).viewu.visibility = View.VISIBLE
            // Loads with the flag false, registers the fragment through observeData, then
            // schedules a refresh.
            f.viewModel.loadData(f.requireContext(), false)
            f.viewModel.observeData(f.requireContext(), f)
            fragment.scheduleRefresh()
        }

        override fun onFragmentResult(key: String, bundle: Bundle) {
            // Key and bundle are ignored: any delivered result reloads pictures.
            fragment.loadPictures()
        }

        override fun onActivityResult(result: ActivityResult) {
            val activityResult = result as ActivityResult
            // -1 is RESULT_OK; other result codes change nothing. A pending restart takes
            // precedence and is consumed here; otherwise reloadRequested is set before
            // loadPictures runs.
            if (activityResult.resultCode == -1) {
                if (fragment.viewModel.restartPending) {
                    fragment.startLoading()
                    fragment.viewModel.restartPending = false
                } else {
                    fragment.viewModel.reloadRequested = true
                    fragment.loadPictures()
                }
            }
        }
    }
