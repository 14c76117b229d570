/*
 * Serves as both the swipe-to-refresh handler and the receiver of the new-folder sheet result for
 * the albums screen. A refresh shows the divider and asks the view model to observe and reload
 * data. A fragment result carries a folder name, which becomes a directory path. If that directory
 * already exists, or is created, the sheet is closed through sheetLive and a toast is shown. A
 * newly created directory is also handed to the media scanner, with a MediaScanListener2 callback.
 */
package app.albums.callbacks

import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentResultListener
import app.binding.CardFormBinding
import app.filemove.AppUtils
import app.filemove.FolderHelper
import app.ui.callbacks2.MediaScanListener2
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.model.ShowBottomSheet
import com.syneza.newgalleryapp.ui.navigation_fragments.tabs.NewAlbumsFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import java.io.File

class AlbumsLoadListener(private val fragment: NewAlbumsFragment) : FragmentResultListener, OnRefreshListener {

    override fun onRefresh() {
        (fragment.binding as CardFormBinding).divider.visibility = View.VISIBLE
        // observeData is given the fragment itself before loadData starts the load with false.
        fragment.viewModel.observeData(fragment.requireContext(), fragment)
        fragment.viewModel.loadData(fragment.requireContext(), false)
    }

    override fun onFragmentResult(key: String, bundle: Bundle) {
        // Kotlin's toString on a null result gives the text "null", so a bundle without this key
        // still yields a folder name and a path.
        val folder = bundle.getString("key_new_folder_sheet").toString()
        val context = fragment.requireContext()
        val vModel = fragment.viewModel
        val adapter = fragment.adapter

        // Above Android 10 (API 29), the folder goes under the Pictures directory of external
        // storage; on 10 and below it sits in the storage root. For example, folder "Trips" gives
        // root/Pictures/Trips on the newer versions and root/Trips on the older ones.
        val dir: File = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            File(
                Environment.getExternalStorageDirectory().path + "/" + Environment.DIRECTORY_PICTURES + File.separator + folder + ""
            )
        } else {
            File("${Environment.getExternalStorageDirectory().path}/$folder")
        }

        // An existing directory still closes the sheet. Any earlier toast is cancelled before the
        // "already exists" one is shown, so toasts replace each other instead of queueing.
        if (dir.exists()) {
            vModel.sheetLive.value = ShowBottomSheet(false, "")

            val toastMsg = context.getString(R.string.folder_already_exists)
            AppUtils.currentToast?.cancel()
            AppUtils.currentToast = Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT)
            AppUtils.currentToast?.show()
        } else {
            // If mkdirs returns false, nothing else happens: the sheet stays open and no toast
            // appears.
            if (dir.mkdirs()) {
                vModel.sheetLive.value = ShowBottomSheet(false, "")

                val createMsg = context.getString(R.string.new_folder_created) + ": $dir"
                AppUtils.currentToast?.cancel()
                AppUtils.currentToast = Toast.makeText(context, createMsg, Toast.LENGTH_SHORT)
                AppUtils.currentToast?.show()
                // folderPath is stored with a trailing slash. The scan callback gets mode 2, the
                // adapter, the view model and the raw folder name.
                FolderHelper.folderPath = dir.absolutePath + "/"
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(dir.absolutePath),
                    null,
                    MediaScanListener2(2, adapter, vModel, folder)
                )
            }
        }
    }
}
