/*
 * Runs when the media scanner finishes a file and lowers a stored image or video count by one. A
 * scanType of 0 treats the fragment as a NewCopiedFilesFragment, and any other value treats it as
 * a NewFolderFilesFragment; a fragment of the other class makes the cast throw. The file's
 * fileType picks the key. The new count is written back with putInt and set on the view model's
 * imageCount or videoCount.
 */
package app.ui.callbacks2

import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log
import app.filemove.AppUtils
import com.syneza.newgalleryapp.base.BaseFragment2
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.ui.navigation_fragments.NewCopiedFilesFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.NewFolderFilesFragment

class MediaScanCompletionListener(
    val file: FileModel,
    val fragment: BaseFragment2<*>,
    val scanType: Int
) : MediaScannerConnection.OnScanCompletedListener {
    /**
     * The scanned path s and uri are only logged; the count changes whatever they are, including
     * null.
     */
    override fun onScanCompleted(s: String?, uri: Uri?) {
        when (scanType) {
            0 -> {
                val nFragment = (fragment as NewCopiedFilesFragment)
                Log.e("Tak", "Scanned $s:")
                Log.e("tak", "-> uri=$uri")
                if (file.fileType == "1") {
                    // For example, a stored key_img_count of 10 becomes 9, is kept in itemCount,
                    // saved and shown. A stored 0 becomes -1. requireContext throws if the
                    // fragment is detached.
                    nFragment.itemCount =
                        AppUtils.getInt(nFragment.requireContext(), "key_img_count") -1
                    AppUtils.putInt(nFragment.requireContext(), nFragment.itemCount,  "key_img_count")
                    nFragment.viewModel.imageCount.set(nFragment.itemCount )
                } else {
                    // Any fileType other than "1" counts as a video; the decremented value is kept
                    // in sortMode.
                    nFragment.sortMode = AppUtils.getInt(nFragment.requireContext(), "key_vid_count") -1
                    AppUtils.putInt(nFragment.requireContext(), nFragment.sortMode , "key_vid_count")
                    nFragment.viewModel.videoCount.set(nFragment.sortMode )
                }
            }
            else -> {
                val nFragment = (fragment as NewFolderFilesFragment)
                Log.e("Tak", "Scanned $s:")
                Log.e("tak", "-> uri=$uri")
                if (file.fileType == "1") {
                    // The same decrement for the folder screen, kept in filterMode. Both screens
                    // read and write the same key_img_count.
                    nFragment.filterMode =
                        AppUtils.getInt(nFragment.requireContext(), "key_img_count") -1
                    AppUtils.putInt(nFragment.requireContext(), nFragment.filterMode,  "key_img_count")
                    nFragment.viewModel.imageCount.set(nFragment.filterMode )
                } else {
                    // The video decrement on this screen is kept in pageIndex and shares
                    // key_vid_count with case 0.
                    nFragment.pageIndex = AppUtils.getInt(nFragment.requireContext(), "key_vid_count") -1
                    AppUtils.putInt(nFragment.requireContext(), nFragment.pageIndex , "key_vid_count")
                    nFragment.viewModel.videoCount.set(nFragment.pageIndex )
                }
            }
        }
    }
}
