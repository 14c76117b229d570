/*
 * Passes a selected position to CopyMoveFragment's move routine for types 0 and 1, or to its copy
 * routine otherwise. Types 0 and 2 use FolderHelper's folder details with true, and the rest use
 * the fragment's details with false; both are asserted non-null.
 */
package app.ui.callbacks2

import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.ui.navigation_fragments.CopyMoveFragment
import app.filemove.FolderHelper

class CopyMoveSelectionHandler (
    private val fragment: CopyMoveFragment,
    private val files: MutableList<FileModel>,
    private val type: Int
) : Function1<Any?, Unit> {

    /**
     * Any Number is accepted and truncated to Int, so 2.7 becomes 2.
     */
    override fun invoke(p1: Any?) {
        (p1 as Number).toInt().also { onItemSelected(it) }
    }
    private fun onItemSelected(i:Int){
        when (type) {
            0->      fragment.moveFiles(
                i,
                files,
                FolderHelper.folderDetails!!,
                true
            )
            1-> fragment.moveFiles(i, files, fragment.folderDetails!!, false)
            2-> fragment.copyFiles(
                i,
                files,
                FolderHelper.folderDetails!!,
                true
            )
            else -> fragment.copyFiles(i, files, fragment.folderDetails!!, false)
        }


    }
}
