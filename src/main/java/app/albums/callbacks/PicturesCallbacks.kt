package app.albums.callbacks

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.fragment.app.h0_2
import app.binding.GalleryBinding
import app.permission.PermissionListener
import app.result.ActivityResultListener
import com.syneza.newgalleryapp.ui.navigation_fragments.tabs.NewPicturesFragment

class PicturesCallbacks(private val fragment: NewPicturesFragment) : ActivityResultListener,
    PermissionListener, h0_2 {

        override fun onPermissionGranted() {
            val f = fragment
            (f.binding as GalleryBinding).viewu.visibility = View.VISIBLE
            // Granting access shows the view, then loads and observes data before a refresh is
            // scheduled.
            f.viewModel.loadData(f.requireContext(), false)
            f.viewModel.observeData(f.requireContext(), f)
            fragment.scheduleRefresh()
        }

        override fun b(bundle: Bundle, key: String) {
            fragment.loadPictures()
        }

        override fun onActivityResult(result: Any?) {
            val activityResult = result as ActivityResult
            // -1 is Activity.RESULT_OK. Any other result code is ignored.
            if (activityResult.resultCode == -1) {
                // A pending restart takes precedence and is reset once honoured, so the next
                // result reloads instead.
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
