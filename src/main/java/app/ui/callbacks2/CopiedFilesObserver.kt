/*
 * Routes one observed value into screen updates, with the kind fixed at construction picking how
 * the value is read. Kind 0 toggles the loading overlay, kind 1 rebuilds the file list from a
 * DataModel, kinds 2 and 3 schedule a refresh, and every other kind opens or dismisses a bottom
 * sheet. The list rebuild filters files for the current folder, adds matching date headers, sorts,
 * and then updates the adapter and the empty-state views. Sheets are kept in the shared
 * AppUtils.currentBottomSheet, so a later dismiss value closes whichever sheet was stored last.
 */
package app.ui.callbacks2

import android.util.Log
import android.view.View
import com.syneza.newgalleryapp.model.DataModel
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.model.ShowBottomSheet
import com.syneza.newgalleryapp.ui.bottomsheetfragments.DataFilterFragment
import com.syneza.newgalleryapp.ui.bottomsheetfragments.DeleteFragment
import com.syneza.newgalleryapp.ui.bottomsheetfragments.HideFragment
import com.syneza.newgalleryapp.ui.bottomsheetfragments.MoreActionFragment
import com.syneza.newgalleryapp.ui.bottomsheetfragments.RenameFragment
import com.syneza.newgalleryapp.ui.bottomsheetfragments.SortFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.NewCopiedFilesFragment
import app.filemove.AppUtils
import app.sorting.FileComparator
import formatting.DateFormats
import java.io.File

class CopiedFilesObserver(
    private val fragment: NewCopiedFilesFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            // The cast has to match the kind; a kind 0, 2 or 3 observer given a non-Boolean, or
            // kind 1 given anything but a DataModel, throws ClassCastException.
            0 -> handleBoolean(value as Boolean)
            1 -> observeFolderFiles(value as DataModel)
            2 -> handleBoolean(value as Boolean)
            3 -> handleBoolean(value as Boolean)
            else -> handleSheet(value as ShowBottomSheet)
        }
    }

    private fun handleBoolean(show: Boolean) {
        when (kind) {
            0 -> {
                // The loading layout and the dim overlay always change together, so both are
                // visible or both are gone.
                fragment.binding.clLoading.visibility = if (show) View.VISIBLE else View.GONE
                fragment.binding.dimView.visibility = if (show) View.VISIBLE else View.GONE
            }
            2 -> {
                if (show) {
                    // Only a true value acts: it closes any sheet, schedules a refresh and resets
                    // refreshFiles to false, while a false value does nothing.
                    fragment.viewModel.sheetLive.setValue(ShowBottomSheet(false, ""))
                    fragment.refreshLater()
                    fragment.viewModel.refreshFiles.value = false
                }
            }
            else -> {
                // Only kind 3 reaches this branch, since invoke sends kind 1 elsewhere; a true
                // value schedules a refresh.
                if (show) {
                    val v = NewCopiedFilesFragment.DEFAULT_INT
                    fragment.refreshLater()
                }
            }
        }
    }

    private fun observeFolderFiles(model: DataModel) {
        Log.e("Tag", "folder files observer")
        // The list is rebuilt from scratch on every emission, so clearing first keeps repeated
        // emissions from duplicating entries.
        fragment.fileList.clear()
        // Existing folders match on folderPath equality. New folders match on the parent directory
        // name, so /a/b/x.jpg matches folderName "b", and a parent that is missing or not a
        // directory gives null.
        if (!fragment.isNewFolder) {
            fragment.fileList.addAll(model.file.filter { it.folderPath == fragment.folderPath })
        } else {
            fragment.fileList.addAll(
                model.file.filter { item ->
                    val parentFile = File(item.filePath.toString()).parentFile
                    val parentName: String? = if (parentFile != null && parentFile.isDirectory) {
                        parentFile.name
                    } else null
                    parentName == fragment.folderName
                }
            )
        }

        // This is taken before the date headers are inserted, so it counts files only.
        fragment.selectedCount = fragment.fileList.size

        // Every entry is still a FileModel here, because headers are only added below.
        val distinctDates = fragment.fileList.map {
            DateFormats.dateFormat.format((it as FileModel).lastModified)
        }.toSet()

        // Keep only the date headers that have at least one listed file
        val filtered = model.listDate.filter { item ->
            !distinctDates.firstOrNull { date -> date == item.date }.isNullOrEmpty()
        }

        // The headers go in at the front and the sort then places them among the files.
        fragment.fileList.addAll(0, filtered)

        if (fragment.fileList.size > 1) {
            // The sort is skipped for zero or one entry.
            fragment.fileList.sortWith(FileComparator(11))
        }

        // countText is set again just below to selectedCount, so the file count stays on screen
        // and this value is replaced.
        val filesCount = model.file.filter {
            it.filePath.toString() == fragment.folderPath
        }.size.toString()
        fragment.binding.countText.text = filesCount

        val s = fragment.selectedCount.toString()
        fragment.binding.countText.text = s

        Log.e("TACV", "observeData: ${fragment.fileList.size}")

        // With a null adapter no data is pushed, but the visibility updates below still run.
        fragment.fileAdapter?.replaceData(fragment.fileList)
        fragment.binding.tvNoFiles.visibility =
            if (fragment.fileList.size > 0) View.GONE else View.VISIBLE
        fragment.binding.rvPictures.visibility =
            if (fragment.fileList.size > 0) View.VISIBLE else View.GONE
        // The fast-scroll track shows only at 100 or more entries, and headers count toward that
        // total.
        fragment.binding.fastScroller.trackView.visibility =
            if (fragment.fileList.size < 100) View.GONE else View.VISIBLE
    }

    private fun handleSheet(data: ShowBottomSheet) {
        // A true isShow opens the sheet named by type, and an unrecognised type does nothing.
        if (data.isShow) {
            when (data.type) {
                "More Actions" -> {
                    val activity = fragment.requireActivity()
                    val i1 = MoreActionFragment.isSingleFile
                    // Index 0 is read without a size check, so an empty selection throws here.
                    AppUtils.currentBottomSheet = MoreActionFragment.newInstance(
                        false,
                        false,
                        fragment.viewModel.selectedFiles[0] as FileModel
                    )
                    // The new sheet is shown only when the stored sheet does not report itself as
                    // visible.
                    if (AppUtils.currentBottomSheet?.isVisible != true) {
                        val transaction = activity.supportFragmentManager.beginTransaction()
                        AppUtils.currentBottomSheet?.show(transaction, "MoreActionFragment")
                    }
                }

                "Rename" -> {
                    val activity = fragment.requireActivity()
                    val l = RenameFragment.defaultInt
                    AppUtils.currentBottomSheet =
                        RenameFragment.newInstance(fragment.viewModel.selectedFiles, false)
                    if (AppUtils.currentBottomSheet?.isVisible != true) {
                        val transaction = activity.supportFragmentManager.beginTransaction()
                        AppUtils.currentBottomSheet?.show(transaction, "RenameFragment")
                    }
                }

                "Hide" -> {
                    val g = HideFragment.DEFAULT_INDEX
                    // Hide opens its sheet through AppUtils.showHideFragment instead of assigning
                    // currentBottomSheet here.
                    AppUtils.showHideFragment(
                        fragment,
                        HideFragment.newInstance(fragment.viewModel.selectedFiles)
                    )
                }

                "Delete" -> {
                    val activity = fragment.requireActivity()
                    val g = DeleteFragment.DEFAULT_INDEX
                    AppUtils.currentBottomSheet =
                        DeleteFragment.newInstance(fragment.viewModel.selectedFiles)
                    if (AppUtils.currentBottomSheet?.isVisible != true) {
                        val transaction = activity.supportFragmentManager.beginTransaction()
                        AppUtils.currentBottomSheet?.show(transaction, "DeleteFragment")
                    }
                }

                "Filter" -> {
                    val activity = fragment.requireActivity()
                    AppUtils.currentBottomSheet = DataFilterFragment()
                    if (AppUtils.currentBottomSheet?.isVisible != true) {
                        val transaction = activity.supportFragmentManager.beginTransaction()
                        AppUtils.currentBottomSheet?.show(transaction, "DataFilterFragment")
                    }
                }

                "Sort" -> {
                    val activity = fragment.requireActivity()
                    val g = SortFragment.defaultInt
                    AppUtils.currentBottomSheet = SortFragment.newInstance(false)
                    if (AppUtils.currentBottomSheet?.isVisible != true) {
                        val transaction = activity.supportFragmentManager.beginTransaction()
                        AppUtils.currentBottomSheet?.show(transaction, "SortFragment")
                    }
                }
            }
        } else {
            // Any exception thrown while dismissing is logged and not rethrown, and a null stored
            // sheet is skipped.
            try {
                AppUtils.currentBottomSheet?.dismiss()
                return
            } catch (exception: Exception) {
                AppUtils.logError("Exception Sheet $exception")
            }
        }
    }
}
