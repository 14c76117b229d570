/*
 * Adapts a picked position into a CopyMoveFragment move or copy of the given files, with mode
 * choosing both the action and the folder source.
 */
package app.ui.callbacks2

import app.filemove.FolderHelper
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.ui.navigation_fragments.CopyMoveFragment

class FolderPickerCallback(
    private val fragment: CopyMoveFragment,
    private val files: ArrayList<FileModel>,
    private val mode: Int  // 0, 1: moveFiles; 2, 3: copyFiles; 0 and 2 use FolderHelper's folder
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        // Any mode outside 0 to 2, negatives included, copies into fragment.folderDetails; each
        // `!!` throws if the chosen folder is null.
        when (mode) {
            0 -> fragment.moveFiles(position, files, FolderHelper.folderDetails!!, true)
            1 -> fragment.moveFiles(position, files, fragment.folderDetails!!, false)
            2 -> fragment.copyFiles(position, files, FolderHelper.folderDetails!!, true)
            else -> fragment.copyFiles(position, files, fragment.folderDetails!!, false)
        }
    }
}
