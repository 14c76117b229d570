/*
 * Turns each DataModel emission into the image viewer's current list. Modes 0 and 1 take all
 * files, while mode 2 and the default mode filter by the fragment's type filter and, for the
 * default mode, also by folder. The result goes into imageList, the file whose id equals fileId is
 * located, its index is stored as previousPosition, and the list is passed to the callback. The
 * fragment's fileId and arguments must be set before data arrives, and the callback sees these
 * fields already updated.
 */
package app.ui.callbacks2

import android.util.Log
import com.syneza.newgalleryapp.model.DataModel
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.ui.navigation_fragments.CopyOfNewImageViewerFragment

class DataModelObserver(
    private val fragment: CopyOfNewImageViewerFragment,
    private val callback: ResultCallback<MutableList<FileModel>>,
    private val mode: Int,
) : (DataModel) -> Unit {

    override fun invoke(data: DataModel) {
        handleData(data)
    }

    private fun handleData(data: DataModel?) {
        when (mode) {
            0 -> {
                fragment.imageList = data!!.file

                fragment.fileModel = fragment.imageList.find { it.id == fragment.fileId }

                // When no file matches fileId, fileModel is null, and indexOf(null) on this
                // non-null list gives -1, so previousPosition becomes -1.
                fragment.previousPosition = fragment.imageList.indexOf(fragment.fileModel)

                callback.invoke(fragment.imageList)
            }

            1 -> {
                Log.e("tall", "data observerrr")

                fragment.imageList = data!!.file

                fragment.fileModel = fragment.imageList.find { it.id == fragment.fileId }

                fragment.previousPosition = fragment.imageList.indexOf(fragment.fileModel)

                callback.invoke(fragment.imageList)
            }

            2 -> {
                // Filter labels become fileType codes: "Images" turns into "1" and "Videos" into
                // "3". "All" and other values pass through unchanged, and "All" skips filtering
                // below.
                fragment.pendingText = fragment.arguments?.getString("key_filter_type")
                when (fragment.pendingText) {
                    "Images" -> fragment.pendingText = "1"
                    "Videos" -> fragment.pendingText = "3"
                }
                data!!
                val isFile = fragment.arguments?.getBoolean("key_is_file_fragment")!!
                val filterFileData =
                    if (fragment.pendingText == "All") data.file else data.file.filter { it.fileType == fragment.pendingText } as MutableList<FileModel>
                fragment.imageList = filterFileData

                fragment.fileModel = fragment.imageList.find { it.id == fragment.fileId }

                fragment.previousPosition = fragment.imageList.indexOf(fragment.fileModel)

                callback.invoke(fragment.imageList)
            }

            else -> {
                // Bundle.getLong returns 0 for an absent key, so -1 is used only when the fragment
                // has no arguments at all.
                fragment.folderId = fragment.arguments?.getLong("key_id_folder") ?: -1L
                fragment.pendingText = fragment.arguments?.getString("key_filter_type")
                when (fragment.pendingText) {
                    "Images" -> fragment.pendingText = "1"
                    "Videos" -> fragment.pendingText = "3"
                }
                data!!
                // Bundle.getBoolean gives false for an absent key, so a missing flag selects the
                // folder branch; the !! throws only when there are no arguments.
                val isFile = fragment.arguments?.getBoolean("key_is_file_fragment")!!
                val filterFileData =
                    if (isFile) {
                        if (fragment.pendingText == "All") data.file else data.file.filter { it.fileType == fragment.pendingText } as MutableList<FileModel>
                    } else {
                        if (fragment.pendingText == "All") data.file.filter { it.idFolder == fragment.folderId } as MutableList<FileModel> else data.file.filter { it.idFolder == fragment.folderId && it.fileType == fragment.pendingText } as MutableList<FileModel>
                    }


                fragment.imageList = filterFileData
                Log.d(fragment.LOG_FALG, "observeData: DELETE")
                fragment.fileModel = fragment.imageList.find { it.id == fragment.fileId }

                fragment.previousPosition = fragment.imageList.indexOf(fragment.fileModel)

                callback.invoke(fragment.imageList)
            }
        }

    }
}
