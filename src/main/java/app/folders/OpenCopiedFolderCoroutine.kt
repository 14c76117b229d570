/*
 * Only when openDialog is true: clears the loading flag, resets both filters to "All", and shows a
 * NewCopiedFilesFragment in R.id.container. The fragment receives the folder's name, path, id and
 * file count plus the new-folder flag as arguments; when openDialog is false, nothing happens.
 */
package app.folders

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.filemove.AppUtils
import app.main.actions.GalleryViewModel
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.model.FolderDetailsModel
import com.syneza.newgalleryapp.ui.navigation_fragments.NewCopiedFilesFragment

internal fun openCopiedFolder(
    openDialog: Boolean,
    viewmodel: GalleryViewModel,
    activity: Context,
    folderDetail: FolderDetailsModel?,
    boolean: Boolean
) {
    if (openDialog) {
        viewmodel.isLoading.set(false)
        AppUtils.logError("loading false")

        viewmodel.selectedFilter.value = "All"
        viewmodel.folderDataFilter.value = "All"
        AppUtils.showFragment(
            activity as FragmentActivity,
            NewCopiedFilesFragment().apply {
                arguments = Bundle().apply {
                    // Calling toString on a null name or path gives the text "null", so these two
                    // arguments are always set.
                    putString(
                        "key_folder_name",
                        folderDetail?.folder?.name.toString()
                    )
                    putString(
                        "key_folder_path",
                        folderDetail?.folder?.folderPath.toString()
                    )
                    // The id and size use !!, so a null folder detail, folder, id or size throws
                    // NullPointerException before the fragment is shown.
                    putLong(
                        "key_id_folder",
                        folderDetail?.folder?.id!!
                    )
                    putInt(
                        "key_folder_files_count",
                        folderDetail?.folder?.size!!
                    )
                    putBoolean(
                        "key_is_new_folder",
                        boolean
                    )
                }
            },
            R.id.container
        )
    }
}
