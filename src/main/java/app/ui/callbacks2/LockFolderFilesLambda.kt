/*
 * Handles observer and callback events for the locked-folder file list, with one mode per
 * instance. The modes hide the ad frame, toggle loading views or schedule a refresh, rebuild the
 * grid from a DataModel, show or dismiss action bottom sheets, or forward delete progress. Most
 * modes cast the argument to the type they expect, so a mismatched payload throws. View work goes
 * through the fragment's binding cast to SheetLayoutBinding. The sheet being shown is kept in
 * AppUtils.currentBottomSheet so that a later hide event can dismiss it.
 */
package app.ui.callbacks2

import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.binding.SheetLayoutBinding
import app.filemove.AppUtils
import app.listeners.ViewUtils
import app.listeners.*
import com.syneza.newgalleryapp.model.DataModel
import com.syneza.newgalleryapp.model.DateSelect
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.model.ShowBottomSheet
import com.syneza.newgalleryapp.ui.bottomsheetfragments.DeleteFragment
import com.syneza.newgalleryapp.ui.bottomsheetfragments.MoreActionFragment
import com.syneza.newgalleryapp.ui.bottomsheetfragments.RenameFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.LockFolderFilesFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import formatting.DateFormats
import app.sorting.FileComparator

class LockFolderFilesLambda(
    private val fragment: LockFolderFilesFragment,
    private val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (mode) {
            0 -> {
                val fragmentSheetLayoutBinding = fragment.binding as SheetLayoutBinding

                fragmentSheetLayoutBinding.flAd.hide()
            }

            // Modes 1 and 3 both go through onLoadingChanged, which switches on mode again: mode 1
            // shows or hides the loading overlay, and mode 3 only schedules a delayed refresh.
            1 -> onLoadingChanged(it as Boolean?)

            2 -> {
                val dataModel = it as DataModel
                try {
                    fragment.itemList.clear()
                    for (selected in dataModel.file) {
                        if (File(selected.filePath).exists())
                            fragment.itemList.add(selected)
                    }
                    // gridSpan is taken before date headers are added, so it counts existing files
                    // only; it is also the value textView1 ends up showing.
                    fragment.gridSpan = fragment.itemList.size
                    Log.e("Tag", "folder files observer " + fragment.gridSpan)
                    val date: MutableList<String> = ArrayList()
                    // Every entry is still a FileModel here, since headers are added afterwards; a
                    // header matches only if its date string has the same DateFormats.dateFormat
                    // form.
                    for (model in fragment.itemList) date.add(DateFormats.dateFormat.format((model as FileModel).lastModified))
                    val distinctDate: Set<String> = date.toSet()
                    // Keep only the date headers that have at least one existing file
                    val dateList: MutableList<DateSelect> = ArrayList()
                    // Example: existing files formatted as days A, A and B, with listDate holding
                    // A, B and C, give headers A and B and five entries before sorting. A null
                    // listDate entry throws on the !! and lands in the catch.
                    for (datetime in dataModel.listDate) {
                        val findDate = distinctDate.firstOrNull { date -> date == datetime!!.date }
                        if (!findDate.isNullOrEmpty()) {
                            dateList.add(datetime)
                        }
                    }
                    // Headers go in front and are then ordered together with files by
                    // FileComparator(10); sorting is skipped for zero or one entries.
                    fragment.itemList.addAll(0, dateList)
                    if (fragment.itemList.size > 1) {
                        fragment.itemList.sortWith(
                            FileComparator(10)
                        )
                    }
                    val fragmentSheetLayoutBinding = fragment.binding as SheetLayoutBinding
                    fragmentSheetLayoutBinding.textView1.text = dataModel.file.size.toString()
                    fragmentSheetLayoutBinding.textView1.text = fragment.gridSpan.toString()
                    // fileAdapter is nullable, so while it is absent the list is rebuilt but not
                    // pushed to any view.
                    fragment.fileAdapter?.replaceData(fragment.itemList)
                    // 0 and 8 are View.VISIBLE and View.GONE. Since headers are kept only for
                    // dates that have files, itemList is non-empty exactly when at least one file
                    // exists, and then the grid replaces the empty text.
                    fragmentSheetLayoutBinding.tvNoFiles.visibility =
                        if (fragment.itemList.size > 0) {
                            8
                        } else {
                            0
                        }
                    fragmentSheetLayoutBinding.rvPictures.visibility =
                        if (fragment.itemList.size > 0) {
                            0
                        } else {
                            8
                        }
                    LockFolderFilesFragment.refreshAdVisibility(fragment)
                } catch (e: Exception) {
                    Log.e("TException::-", "fav data" + e.message)
                }
            }

            3 -> onLoadingChanged(it as Boolean?)

            4 -> {
                val dataModel: ShowBottomSheet = it as ShowBottomSheet
                // A show event builds a fresh sheet from viewModel.selectedFiles and stores it in
                // AppUtils.currentBottomSheet before showing it through the activity's fragment
                // manager, so a hide event dismisses that same sheet. Unknown type strings do
                // nothing.
                if (dataModel.isShow) {
                    when (dataModel.type) {
                        "Delete" -> {
                            val activity = fragment.requireActivity()
                            val deleteFragment: DeleteFragment
                            deleteFragment = DeleteFragment.newInstance(fragment.viewModel.selectedFiles)
                            AppUtils.currentBottomSheet = deleteFragment
                            if (!deleteFragment.isVisible) {
                                val transaction =
                                    activity.supportFragmentManager.beginTransaction()
                                AppUtils.currentBottomSheet?.show(transaction, "DeleteFragment")
                            }
                        }

                        "Rename" -> {
                            val activity = fragment.requireActivity()
                            val renameFragment: RenameFragment
                            renameFragment = RenameFragment.newInstance(
                                fragment.viewModel.selectedFiles,
                                false
                            )
                            AppUtils.currentBottomSheet = renameFragment
                            if (!renameFragment.isVisible) {
                                val transaction =
                                    activity.supportFragmentManager.beginTransaction()
                                AppUtils.currentBottomSheet?.show(transaction, "RenameFragment")
                            }
                        }

                        "More Actions" -> {
                            val activity = fragment.requireActivity()
                            val moreActionFragment: MoreActionFragment
                            // Built for the first selected file only; it needs at least one
                            // selection, since selectedFiles[0] throws on an empty list and is not
                            // caught.
                            moreActionFragment = MoreActionFragment.newInstance(
                                false,
                                false,
                                fragment.viewModel.selectedFiles[0]
                            )
                            AppUtils.currentBottomSheet = moreActionFragment
                            if (!moreActionFragment.isVisible) {
                                val transaction =
                                    activity.supportFragmentManager.beginTransaction()
                                AppUtils.currentBottomSheet?.show(
                                    transaction,
                                    "MoreActionFragment"
                                )
                            }
                        }
                    }
                } else {
                    // With no stored sheet nothing happens; any exception from dismiss is only
                    // logged through AppUtils.logError.
                    try {
                        AppUtils.currentBottomSheet?.dismiss()
                    } catch (e: Exception) {
                        AppUtils.logError("Exception Sheet $e")
                    }
                }
            }

            else -> {
                // Other modes treat the payload as an Int progress value and run deleteProgress on
                // the main thread in the fragment's lifecycleScope, which is cancelled when that
                // lifecycle is destroyed.
                val deleteProgress = it as Int
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    deleteProgress(fragment, deleteProgress)
                }
            }
        }


    }

    /**
     * A null status throws on the !! in either branch.
     */
    fun onLoadingChanged(loadingStatus: Boolean?) {
        when (mode) {
            1 -> {
                val fragmentSheetLayoutBinding = fragment.binding as SheetLayoutBinding
                fragmentSheetLayoutBinding.clLoading.visibility =
                    if (loadingStatus!!) 0 else 8
                fragmentSheetLayoutBinding.dimView.visibility =
                    if (loadingStatus) 0 else 8
            }

            else -> {
                // Outside mode 1, only true schedules the fragment's delayed refresh; false is
                // ignored.
                if (loadingStatus!!) {
                    fragment.scheduleDelayedRefresh()
                }
            }
        }
    }
}
