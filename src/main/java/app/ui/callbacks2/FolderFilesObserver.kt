/*
 * Routes callback values into NewFolderFilesFragment, and the constructor's kind decides what each
 * value is and which branch handles it. Kinds 0, 4 and 5 take a Boolean, kinds 1 to 3 take a
 * DataModel that refills the fragment's shared itemList, kind 6 takes a ShowBottomSheet request,
 * and kind 7 and above take a filter name. Every list rebuild follows the same order: copy files
 * into itemList, record pendingCount, add the date headers whose day has a file, sort, pass the
 * list to the adapter, then update the empty-state, count and fast-scroller views. Sheets are kept
 * in AppUtils.currentBottomSheet so that a later hide request can dismiss them.
 */
package app.ui.callbacks2

import android.util.Log
import android.view.View
import app.binding.GalleryFragmentBaseBinding
import adloader.ResultCallback
import formatting.DateFormats
import app.listeners.*
import app.filemove.AppUtils
import app.sorting.FileComparator
import com.syneza.newgalleryapp.ui.bottomsheetfragments.*
import com.syneza.newgalleryapp.model.DataModel
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.model.ShowBottomSheet
import com.syneza.newgalleryapp.ui.bottomsheetfragments.DataFilterFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.NewFolderFilesFragment

/**
 * Each instance serves one kind, fixed at construction, and the private helpers check kind again,
 * so the same helper behaves differently for each kind.
 */
class FolderFilesObserver(
    private val fragment: NewFolderFilesFragment,
    private val kind: Int
) : ResultCallback {

    /**
     * Each cast must match the value sent for that kind; a value of the wrong type, or a null for
     * any kind except 7, makes the cast throw before any handler runs.
     */
    override fun invoke(value: Any?): Unit {
        when (kind) {
            0 -> onFlagChanged(value as Boolean)
            1 -> onDataChanged(value as DataModel)
            2 -> onDataChanged(value as DataModel)
            3 -> onDataChanged(value as DataModel)
            4, 5 -> onFlagChanged(value as Boolean)
            6 -> {
                val bs = value as ShowBottomSheet
                if (bs.isShow) {
                    when (bs.type) {
                        "Sort" -> {
                            val activity = fragment.requireActivity()
                            val sheet = SortFragment.newInstance(false)
                            // Storing the sheet here before showing it is what lets the isShow
                            // false branch below dismiss this same instance later.
                            AppUtils.currentBottomSheet = sheet
                            if (!sheet.isVisible) {
                                val transaction = activity.supportFragmentManager.beginTransaction()
                                AppUtils.currentBottomSheet?.show(transaction, "SortFragment")
                            }
                        }

                        "Filter" -> {
                            val activity = fragment.requireActivity()
                            val sheet = DataFilterFragment()
                            AppUtils.currentBottomSheet = sheet
                            if (!sheet.isVisible) {
                                val transaction = activity.supportFragmentManager.beginTransaction()
                                AppUtils.currentBottomSheet?.show(transaction, "DataFilterFragment")
                            }
                        }

                        "Hide" -> {
                            // The hide sheet gets the current selection and is opened through
                            // AppUtils.showHideFragment, not through the transaction path the
                            // other sheets use.
                            AppUtils.showHideFragment(
                                fragment, HideFragment.newInstance(
                                    fragment.viewModel.selectedFiles
                                )
                            )
                        }

                        "More Actions2" -> {
                            val activity = fragment.requireActivity()
                            // Only the first selected file is passed, so this needs at least one
                            // selected file; with an empty selection the index throws.
                            val sheet = MoreActionFragment.newInstance(
                                false,
                                false,
                                fragment.viewModel.selectedFiles[0]
                            )
                            AppUtils.currentBottomSheet = sheet
                            if (!sheet.isVisible) {
                                val transaction = activity.supportFragmentManager.beginTransaction()
                                AppUtils.currentBottomSheet?.show(transaction, "MoreActionFragment")
                            }
                        }

                        "Rename" -> {
                            val activity = fragment.requireActivity()
                            // The rename sheet gets the whole selection, and the delete sheet
                            // below does too.
                            val sheet = RenameFragment.newInstance(
                                fragment.viewModel.selectedFiles,
                                false
                            )
                            AppUtils.currentBottomSheet = sheet
                            if (!sheet.isVisible) {
                                val transaction = activity.supportFragmentManager.beginTransaction()
                                AppUtils.currentBottomSheet?.show(transaction, "RenameFragment")
                            }
                        }

                        "Delete" -> {
                            val activity = fragment.requireActivity()
                            val sheet = DeleteFragment.newInstance(
                                fragment.viewModel.selectedFiles
                            )
                            AppUtils.currentBottomSheet = sheet
                            if (!sheet.isVisible) {
                                val transaction = activity.supportFragmentManager.beginTransaction()
                                AppUtils.currentBottomSheet?.show(transaction, "DeleteFragment")
                            }
                        }
                    }
                } else {
                    try {
                        // Any exception from dismiss is logged and swallowed, so a hide request
                        // can never crash the observer; with no stored sheet the safe call does
                        // nothing.
                        AppUtils.currentBottomSheet?.dismiss()
                    } catch (e: Exception) {
                        Log.e("Tag", "Exception Sheet $e")
                    }
                }
            }

            // Only kind 7 lets a null through; a null then matches no filter name in
            // onTypeSelected.
            7 -> onTypeSelected(value as String?)
            else -> onTypeSelected(value as String)
        }
    }

    private fun onFlagChanged(flag: Boolean) {
        when (kind) {
            0 -> {
                with(fragment.binding as GalleryFragmentBaseBinding) {
                    // The loading block and the dim view always share one visibility, both shown
                    // for true and both gone for false.
                    clLoading.visibility = if (flag) View.VISIBLE else View.GONE
                    dimView.visibility = if (flag) View.VISIBLE else View.GONE
                }
            }

            // On true the sheet is closed first by posting a hide request to sheetLive, then a
            // delayed back press is posted and selection mode is turned off; false does nothing.
            4 -> {
                if (flag) {
                    fragment.viewModel.sheetLive.setValue(ShowBottomSheet(false, ""))
                    fragment.postBackPressDelayed()
                    fragment.viewModel.selectionMode.value = false
                    Log.e(fragment.logTag, "observeData--: ${fragment.itemList.size}")
                }
            }

            else -> {
                // Kind 5 lands here and reacts only to true; false is ignored.
                if (flag) {
                    fragment.postBackPressDelayed()
                }
            }
        }
    }

    private fun onDataChanged(dataModel: DataModel) {
        when (kind) {

            // The whole rebuild for kind 1 is inside the try, so a failed binding cast or sort is
            // logged under "fav data" and leaves the views as they were.
            1 -> {
                try {
                    with(fragment.binding as GalleryFragmentBaseBinding) {
                        ivFilter.visibility = View.GONE

                        // The model is kept on the fragment because kind 7 filtering later
                        // rebuilds the list from it.
                        fragment.dataModel = dataModel

                        val list = fragment.itemList
                        list.clear()
                        list.addAll(dataModel.file)

                        // pendingCount is taken before headers are added, so it counts files only.
                        fragment.pendingCount = list.size
                        fragment.postBackPressDelayed()
                        Log.e("Tag", "folder files observer ${fragment.pendingCount}")
                        // Each file's lastModified is turned into a day string, and the set drops
                        // repeats: five files over two days give a set of two strings.
                        val dateList =
                            list.map { DateFormats.dayFormat.format((it as FileModel).lastModified) }.toSet()
                        // Keep only the date headers that still have files under them
                        val presentTitle =
                            dataModel.listDate
                                .filter { title -> dateList.find { it == title.date }?.isNotEmpty() == true }
                        // Headers go in at the front and the comparator then moves them among the
                        // files; with three headers in listDate and files on only two of those
                        // days, two headers are added.
                        list.addAll(0, presentTitle)
                        // Sorting is skipped for empty or single-entry lists.
                        if (list.size > 1) list.sortWith(FileComparator(12))
                        countText.text = dataModel.file.size.toString()
                        // This second assignment replaces the first, so the count shown is
                        // pendingCount, the number of files without headers.
                        countText.text = fragment.pendingCount.toString()
                        fragment.adapter?.replaceData(list)
                        tvNoFiles.visibility = if (list.size <= 0) View.VISIBLE else View.GONE
                        rvPictures.visibility = if (list.size > 0) View.VISIBLE else View.GONE
                        // The size here includes headers: 98 files plus 3 headers give 101, so the
                        // fast-scroll track is shown.
                        fastScroller.trackView.visibility =
                            if (list.size >= 100) View.VISIBLE else View.GONE
                        fragment.refreshAdBanner()
                    }
                } catch (e: Exception) {
                    Log.e("TException::-", "fav data" + e.message)
                }
            }

            2 -> {
                // Kind 2 sets the model and refills itemList outside the try, so a failure inside
                // leaves itemList holding files without headers while the adapter keeps its old
                // data.
                fragment.dataModel = dataModel

                val list = fragment.itemList
                list.clear()
                list.addAll(dataModel.file)

                fragment.pendingCount = list.size
                try {
                    val dateList =
                        list.map { DateFormats.dayFormat.format((it as FileModel).lastModified) }.toSet()
                    val presentTitle =
                        dataModel.listDate
                            .filter { title -> dateList.find { it == title.date }?.isNotEmpty() == true }
                    list.addAll(0, presentTitle)
                    if (list.size > 1) list.sortWith(FileComparator(13))

                    with(fragment.binding as GalleryFragmentBaseBinding) {
                        countText.text = dataModel.file.size.toString()
                        countText.text = fragment.pendingCount.toString()
                        fragment.adapter?.replaceData(list)
                        tvNoFiles.visibility = if (list.size <= 0) View.VISIBLE else View.GONE
                        rvPictures.visibility = if (list.size > 0) View.VISIBLE else View.GONE
                        fastScroller.trackView.visibility =
                            if (list.size >= 100) View.VISIBLE else View.GONE
                        fragment.refreshAdBanner()
                    }
                } catch (e: Exception) {
                    // Kind 2 logs failures under the fragment's own tag rather than a fixed one.
                    Log.e(fragment.logTag, "Exception: $e")
                }
            }

            else -> {
                // Kind 3 and any other kind sent a DataModel land here, and exceptions are
                // swallowed without a log.
                try {
                    fragment.dataModel = dataModel
                    Log.e("Tag", "folder files observer")

                    val list = fragment.itemList
                    list.clear()
                    // A folderId of -1 keeps every file; any other value keeps only files whose
                    // idFolder equals it, so 10 files with 4 in the folder leave 4.
                    list.addAll(dataModel.file
                        .filter { if (fragment.folderId != -1L) it.idFolder == fragment.folderId else true })
                    fragment.pendingCount = list.size
                    val dateList =
                        list.map { DateFormats.dayFormat.format((it as FileModel).lastModified) }.toSet()
                    val presentTitle =
                        dataModel.listDate
                            .filter { title -> dateList.find { it == title.date }?.isNotEmpty() == true }
                    list.addAll(0, presentTitle)
                    if (list.size > 1) list.sortWith(FileComparator(14))
                    with(fragment.binding as GalleryFragmentBaseBinding) {
                        countText.text =
                            dataModel.file.filter { it.filePath.toString() == fragment.folderPath }.size.toString()
                        // The count set just above from filePath matches is replaced here by
                        // pendingCount, the number of files after the folder filter.
                        countText.text = fragment.pendingCount.toString()
                        fragment.adapter?.replaceData(list)
                        tvNoFiles.visibility = if (list.size <= 0) View.VISIBLE else View.GONE
                        rvPictures.visibility = if (list.size > 0) View.VISIBLE else View.GONE
                        fastScroller.trackView.visibility =
                            if (list.size >= 100) View.VISIBLE else View.GONE

                        // An empty result sends the fragment back instead of refreshing the ad
                        // banner, so an emptied folder closes itself.
                        if (list.size <= 0) {
                            fragment.handleBackPress()
                        } else {
                            fragment.refreshAdBanner()
                        }
                    }
                } catch (e: Exception) {
                }

            }
        }
    }


    private fun onTypeSelected(p: String?) {
        when (kind) {
            7 -> {
                // Kind 7 needs a model stored by an earlier data callback; without one the
                // fragment pops the back stack, and any failure there is ignored.
                val dataModel = fragment.dataModel
                if (dataModel == null) {
                    try {
                        fragment.fragmentManager?.popBackStack()
                    } catch (e: Exception) {
                    }
                } else {
                    val list = fragment.itemList
                    // The list is cleared before the name is matched, so a name that matches no
                    // branch, null included, leaves it empty and leaves the empty-state and count
                    // views as they were.
                    list.clear()
                    // toString on a null name stores the text "null" as the filter type.
                    fragment.filterType = p.toString()
                    when (p) {
                        "Images" -> {
                            // With folderId -4 all folders are included; any other value limits
                            // the match to files whose idFolder equals folderId.
                            if (fragment.folderId == -4L) {
                                list.addAll(dataModel.file.filter { it.fileType == "1" })
                            } else {
                                list.addAll(dataModel.file.filter { it.fileType == "1" && it.idFolder == fragment.folderId })
                            }

                            with(fragment.binding as GalleryFragmentBaseBinding) {
                                tvNoFiles.visibility = if (list.size <= 0) View.VISIBLE else View.GONE
                                rvPictures.visibility = if (list.size > 0) View.VISIBLE else View.GONE
                                countText.text = "${list.size}"
                            }
                        }

                        "Videos" -> {
                            if (fragment.folderId == -4L) {
                                list.addAll(dataModel.file.filter { it.fileType == "3" })
                            } else {
                                list.addAll(dataModel.file.filter { it.fileType == "3" && it.idFolder == fragment.folderId })
                            }
                            with(fragment.binding as GalleryFragmentBaseBinding) {
                                tvNoFiles.visibility = if (list.size <= 0) View.VISIBLE else View.GONE
                                rvPictures.visibility = if (list.size > 0) View.VISIBLE else View.GONE
                                countText.text = "${list.size}"
                            }
                        }

                        // The sheet's Gifs choice (DataFilterAction 7): the pictures whose name ends in ".gif".
                        "Gif" -> {
                            // The folder rule is inlined here with the same meaning as in the
                            // other branches: -4 includes all folders.
                            list.addAll(dataModel.file.filter { it.fileType == "1" && it.fileName?.endsWith(".gif", true) == true && (fragment.folderId == -4L || it.idFolder == fragment.folderId) })
                            with(fragment.binding as GalleryFragmentBaseBinding) {
                                tvNoFiles.visibility = if (list.size <= 0) View.VISIBLE else View.GONE
                                rvPictures.visibility = if (list.size > 0) View.VISIBLE else View.GONE
                                countText.text = "${list.size}"
                            }
                        }

                        "All" -> {
                            if (fragment.folderId == -4L) {
                                list.addAll(dataModel.file)
                            } else {
                                try {
                                    // Any exception while filtering by folder is swallowed,
                                    // leaving the list with whatever was added before it.
                                    list.addAll(dataModel.file.filter { it.idFolder == fragment.folderId })
                                } catch (e: java.lang.Exception) {
                                }
                            }
                            with(fragment.binding as GalleryFragmentBaseBinding) {
                                tvNoFiles.visibility = if (list.size <= 0) View.VISIBLE else View.GONE
                                rvPictures.visibility = if (list.size > 0) View.VISIBLE else View.GONE
                                countText.text = "${list.size}"
                            }
                        }
                    }

                    // The filter sheet is closed by posting a hide request once the list is
                    // filled, whichever name was chosen.
                    fragment.viewModel.sheetLive.setValue(ShowBottomSheet(false, ""))
                    // As in the data handlers, pendingCount is the file count before headers are
                    // added.
                    fragment.pendingCount = list.size


                    try {

                        val dateList =
                            list.map {
                                DateFormats.dayFormat.format((it as FileModel).lastModified)
                            }
                                .toSet()

                        // The model is read again from the fragment, and headers are added only
                        // while it is still set.
                        fragment.dataModel?.let { model ->
                            val presentTitle =
                                model.listDate
                                    .filter { title -> dateList.find { it == title.date }?.isNotEmpty() == true }
                            list.addAll(0, presentTitle)

                        }

                        // Any exception from here on is swallowed, so a failed sort leaves the
                        // adapter, the scroller and the banner untouched.
                        if (list.size > 1) list.sortWith(FileComparator(15))
                        fragment.adapter?.replaceData(list)

                        (fragment.binding as GalleryFragmentBaseBinding).fastScroller.trackView.visibility =
                            if (list.size >= 100) View.VISIBLE else View.GONE

                        fragment.refreshAdBanner()
                    } catch (e: java.lang.Exception) {

                    }
                }
            }

            else -> {
                // Kinds above 7 do no filtering; a String value for them only hides the ad
                // container flAd.
                with(fragment.binding as GalleryFragmentBaseBinding) {
                    flAd.hide()
                }
            }
        }
    }
}
