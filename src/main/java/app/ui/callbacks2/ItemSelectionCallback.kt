/*
 * Routes list-tap events from several gallery screens to per-screen handlers chosen by kind,
 * casting owner to the fragment that kind expects. The six-argument invoke sends kinds 0 and 4
 * through onFolderSelected with a FolderDetailsModel and all other kinds through onItemClicked
 * with a FileModel, while the four-argument invoke handles a plain folder tap. Every handler first
 * writes "<count> items" into the view model's adapter field. Outside selection mode a handler
 * then opens a screen or starts an action; inside selection mode it stores the selection and
 * switches a select-all icon. An owner or model of the wrong type makes the cast throw
 * ClassCastException.
 */
package app.ui.callbacks2

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import analytics.Analytics
import app.binding.AbstractListScreenBinding
import app.binding.CardFormBinding
import app.binding.GalleryBinding
import app.binding.GalleryFragmentBaseBinding
import app.binding.SheetLayoutBinding
import app.http.CodeNames.postBottomSheet
import app.dispatch2.DispatchRunnable
import app.filemove.AnalyticsEvent
import app.filemove.AppUtils
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.base.BaseFragment2
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.model.FolderDetailsModel
import com.syneza.newgalleryapp.model.ReplaceFragmentModel
import com.syneza.newgalleryapp.ui.navigation_fragments.CopyMoveFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.LockFolderFilesFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.NewCopiedFilesFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.NewFolderFilesFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.tabs.NewAlbumsFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.tabs.NewPicturesFragment

// Multi-screen selection callback; kind picks the screen:
// kind=0  CopyMoveFragment         (onFolderSelected)
// kind=1  LockFolderFilesFragment  (onItemClicked)
// kind=2  NewCopiedFilesFragment   (onItemClicked)
// kind=3  NewFolderFilesFragment   (onItemClicked)
// kind=4  NewAlbumsFragment        (onFolderSelected)
// other   NewPicturesFragment      (onItemClicked)
@Suppress("UNCHECKED_CAST")
class ItemSelectionCallback(private val owner: BaseFragment2<*>, private val kind: Int) :
    (Int, Any, ArrayList<*>, Boolean, Int, ArrayList<*>) -> Unit {

    /**
     * The selectedItems cast to ArrayList<FileModel> is unchecked, so wrong element types surface
     * only later, when an element is read as a FileModel.
     */
    override fun invoke(
        position: Int,
        model: Any,
        dataSet: ArrayList<*>,
        multiSelectEnabled: Boolean,
        count: Int,
        selectedItems: ArrayList<*>
    ) {
        when (kind) {
            0, 4 -> onFolderSelected(
                position, model as FolderDetailsModel, dataSet, multiSelectEnabled, count, selectedItems
            )
            else -> onItemClicked(
                model as FileModel, dataSet, multiSelectEnabled, count, selectedItems as ArrayList<FileModel>
            )
        }
    }

    /**
     * FolderAdapter's form (NewAlbumsFragment, kind 4): `invoke(position, "FolderClick", folder, null)` is a folder
     * tap outside selection mode.
     */
    operator fun invoke(position: Int, action: String, model: Any?, extra: Any?) {
        // Passes empty lists, false and 0, so the folder handler always takes its non-selection
        // branch and the label reads "0 items"; action and extra are ignored.
        onFolderSelected(position, model as FolderDetailsModel, ArrayList<Any>(), false, 0, ArrayList<Any>())
    }

    /**
     * Public, so it can be called directly: only kind 0 goes to CopyMoveFragment, and every other
     * kind, not just 4, casts owner to NewAlbumsFragment.
     */
    fun onFolderSelected(
        position: Int,
        folderModel: FolderDetailsModel,
        dataSet: ArrayList<*>,
        multiSelectEnabled: Boolean,
        count: Int,
        selectedItems: ArrayList<*>
    ) {
        when (kind) {
            0 -> onCopyMoveFolderSelected(
                owner as CopyMoveFragment,
                position, folderModel, multiSelectEnabled, count
            )
            else -> onAlbumsFolderSelected(
                owner as NewAlbumsFragment,
                position, folderModel, multiSelectEnabled, count, selectedItems
            )
        }
    }

    /**
     * Kinds 0 and 4 never arrive here through invoke, but a direct call with them falls to the
     * pictures handler and casts owner to NewPicturesFragment.
     */
    fun onItemClicked(
        item: FileModel,
        items: ArrayList<*>,
        multiSelectEnabled: Boolean,
        count: Int,
        selectedItems: ArrayList<FileModel>
    ) {
        when (kind) {
            1 -> onLockFilesItemClicked(
                owner as LockFolderFilesFragment,
                item, multiSelectEnabled, count, selectedItems
            )
            2 -> onCopiedFilesItemClicked(
                owner as NewCopiedFilesFragment,
                item, multiSelectEnabled, count, selectedItems
            )
            3 -> onFolderFilesItemClicked(
                owner as NewFolderFilesFragment,
                item, multiSelectEnabled, count, selectedItems
            )
            else -> onPicturesItemClicked(
                owner as NewPicturesFragment,
                item, multiSelectEnabled, count, selectedItems
            )
        }
    }

    // ─── CopyMoveFragment ────────────────────────────────────────────────────

    private fun onCopyMoveFolderSelected(
        f: CopyMoveFragment,
        position: Int,
        folderModel: FolderDetailsModel,
        multiSelectEnabled: Boolean,
        count: Int
    ) {
        f.viewModel.adapter.set("$count ${f.requireContext().getString(R.string.items)}")
        // In selection mode this screen does nothing beyond updating the label.
        if (!multiSelectEnabled) {
            (f.binding as AbstractListScreenBinding).let {
                // Position 0 opens the new-folder panel over a dim view, puts the cursor at the
                // end of the search input, focuses it and asks the keyboard to show with no flags;
                // no move or copy starts.
                if (position == 0) {
                    it.dimView.visibility = View.VISIBLE
                    it.clNewFolder.visibility = View.VISIBLE
                    val txtLength = it.searchInput.text.length
                    it.searchInput.setSelection(txtLength)
                    it.searchInput.requestFocus()
                    it.searchInput.setSelectAllOnFocus(true)
                    val imm = it.searchInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(it.searchInput, 0)
                } else {
                    // Any?.toString() yields the text "null" when folder or its path is null, and
                    // that text becomes inputText.
                    val path = folderModel.folder?.folderPath.toString()
                    AppUtils.logError("Folder path** $path")
                    // Both values are kept on the fragment; FolderPickerCallback modes 1 and 3
                    // later read fragment.folderDetails.
                    f.inputText = path
                    f.folderDetails = folderModel
                    // Move is checked before copy and `== true` treats a null LiveData value as
                    // false, so with neither flag set a folder tap starts nothing.
                    if (f.viewModel.isMoveAction.value == true) {
                        // A single-file action wraps fragment.fileModel in a one-element list;
                        // `!!` throws if it is null.
                        if (f.isSingleFile) {
                            AppUtils.logError("move single file")
                            f.newActionUtils.moveFilesWithProgress(
                                listOf(f.fileModel!!), f.inputText, f.requireContext(),
                                it.tvCounterPb, it.pb, folderModel,
                                f.intentSenderLauncher, false
                            )
                        } else if (f.viewModel.selectedFiles.get(0).idFolder == folderModel.folder?.id) {
                            // Only the first selected file's idFolder is compared with the target
                            // folder, so the whole move is refused with a toast when that file
                            // already lives there.
                            AppUtils.showToast(f.requireContext(), f.requireContext().getString(R.string.file_exists_same_folder))
                        } else {
                            AppUtils.logError("move files")
                            // Progress for the batch is drawn into tvCounterPb and pb of this
                            // binding.
                            f.newActionUtils.moveFilesWithProgress(
                                f.viewModel.selectedFiles, f.inputText, f.requireContext(),
                                it.tvCounterPb, it.pb, folderModel,
                                f.intentSenderLauncher, false
                            )
                        }
                    } else if (f.viewModel.isCopyAction.value == true) {
                        // Unlike move, copy has no same-folder check and runs for any target.
                        AppUtils.logError("copy files")
                        if (f.isSingleFile) {
                            f.newActionUtils.copyFilesWithProgress(
                                listOf(f.fileModel!!), f.inputText, f.requireContext(),
                                it.tvCounterPb, it.pb, folderModel,
                                f.intentSenderLauncher, false
                            )
                        } else {
                            f.newActionUtils.copyFilesWithProgress(
                                f.viewModel.selectedFiles, f.inputText, f.requireContext(),
                                it.tvCounterPb, it.pb, folderModel,
                                f.intentSenderLauncher, false
                            )
                        }
                    }
                }
            }
        }
    }

    // ─── NewAlbumsFragment ───────────────────────────────────────────────────

    private fun onAlbumsFolderSelected(
        f: NewAlbumsFragment,
        position: Int,
        folderModel: FolderDetailsModel,
        multiSelectEnabled: Boolean,
        count: Int,
        selectedItems: ArrayList<*>
    ) {
        f.viewModel.adapter.set("$count ${f.requireContext().getString(R.string.items)}")
        if (!multiSelectEnabled) {
            // The analytics event is sent only when the fragment still has a context; navigation
            // below goes ahead either way.
            f.context?.let { Analytics.logEvent(it, AnalyticsEvent.NAV_ALBUMS_ITEM_PRESS) }
            (f.binding as CardFormBinding).inputField.text.clear()
            // Navigation is a request: it sets replaceFragment to a model naming
            // "FolderFileFragment" that carries the tapped folder.
            f.viewModel.replaceFragment.setValue(
                ReplaceFragmentModel(
                    true, "FolderFileFragment", folderModel = folderModel
                )
            )
            // Passes the same false and empty-string pair that DeleteFilesTask wraps in
            // ShowBottomSheet when it closes the sheet.
            postBottomSheet(false, "", f.viewModel.sheetLive)
        } else {
            // Every selection-mode branch in this class sets isLoading to true.
            f.viewModel.isLoading.set(true)
            // The icon shows whether every album is selected: 3 of 5 gives gallery_off, and 5 of 5
            // gives gallery_on.
            if (selectedItems.size < f.albums.size) {
                (f.binding as CardFormBinding).iconSix.setImageResource(R.drawable.gallery_off)
            } else {
                (f.binding as CardFormBinding).iconSix.setImageResource(R.drawable.gallery_on)
            }
        }
    }

    // ─── LockFolderFilesFragment ─────────────────────────────────────────────

    private fun onLockFilesItemClicked(
        f: LockFolderFilesFragment,
        item: FileModel,
        multiSelectEnabled: Boolean,
        count: Int,
        selectedItems: ArrayList<FileModel>
    ) {
        f.viewModel.adapter.set("$count ${f.requireContext().getString(R.string.items)}")
        if (!multiSelectEnabled) {
            f.context?.let { Analytics.logEvent(it, AnalyticsEvent.PRIVATE_FOLDER_CREATED_ITEM_PRESS) }
            // throws if the fragment is not attached
            f.requireActivity()
            // Positional ReplaceFragmentModel for the viewer with the tapped item; a null
            // allFilterLabel or folderName becomes the text "null".
            val model = ReplaceFragmentModel(
                true, "ImageViewerFragment", item, null, false, false, true,
                f.allFilterLabel.toString(), f.folderName.toString()
            )
            f.viewModel.replaceFragment.setValue(model)
        } else {
            // Set true first, then reset inside the icon expression once the selection reaches
            // gridSpan; with gridSpan 4, two selected leaves it true and shows gallery_off, while
            // four makes it false and shows gallery_on.
            f.selectionActive = true
            f.viewModel.isLoading.set(true)
            // Stores the passed list reference, not a copy.
            f.viewModel.selectedFiles = selectedItems
            (f.binding as SheetLayoutBinding).imageView2.setImageResource(
                if (selectedItems.size < f.gridSpan) R.drawable.gallery_off
                else {
                    f.selectionActive = false
                    R.drawable.gallery_on
                }
            )
        }
    }

    // ─── NewCopiedFilesFragment ──────────────────────────────────────────────

    private fun onCopiedFilesItemClicked(
        f: NewCopiedFilesFragment,
        item: FileModel,
        multiSelectEnabled: Boolean,
        count: Int,
        selectedItems: ArrayList<FileModel>
    ) {
        f.viewModel.adapter.set("$count ${f.requireContext().getString(R.string.items)}")
        if (!multiSelectEnabled) {
            // throws if the fragment is not attached
            f.requireActivity()
            // Same viewer request as the locked screen, but with the fixed filter label "All" and
            // no analytics event.
            f.viewModel.replaceFragment.setValue(
                ReplaceFragmentModel(
                    true, "ImageViewerFragment", item, null, false, false, true,
                    "All", f.folderName.toString()
                )
            )
        } else {
            // Same pattern keyed on selectedCount: selectionEnabled stays true only while fewer
            // than selectedCount items are selected.
            f.selectionEnabled = true
            f.viewModel.isLoading.set(true)
            f.viewModel.selectedFiles = selectedItems
            (f.binding as GalleryFragmentBaseBinding).backButton.setImageResource(
                if (selectedItems.size < f.selectedCount) R.drawable.gallery_off
                else {
                    f.selectionEnabled = false
                    R.drawable.gallery_on
                }
            )
        }
    }

    // ─── NewFolderFilesFragment ──────────────────────────────────────────────

    private fun onFolderFilesItemClicked(
        f: NewFolderFilesFragment,
        item: FileModel,
        multiSelectEnabled: Boolean,
        count: Int,
        selectedItems: ArrayList<FileModel>
    ) {
        f.viewModel.adapter.set("$count ${f.requireContext().getString(R.string.items)}")
        if (!multiSelectEnabled) {
            f.context?.let { Analytics.logEvent(it, AnalyticsEvent.ALBUMS_ITEM_PRESS) }
            // throws if the fragment is not attached
            f.requireActivity()
            // The filter passed to the viewer is this screen's filterType as text, so the viewer
            // opens with the same filter.
            f.viewModel.replaceFragment.setValue(
                ReplaceFragmentModel(
                    true, "ImageViewerFragment", item, null, false, false, true,
                    f.filterType.toString(), f.folderName.toString()
                )
            )
        } else {
            // shouldRefresh ends true only while the selection is smaller than pendingCount and is
            // cleared in the branch that shows gallery_on.
            f.shouldRefresh = true
            f.viewModel.isLoading.set(true)
            f.viewModel.selectedFiles = selectedItems
            (f.binding as GalleryFragmentBaseBinding).backButton.setImageResource(
                if (selectedItems.size < f.pendingCount) R.drawable.gallery_off
                else {
                    f.shouldRefresh = false
                    R.drawable.gallery_on
                }
            )
        }
    }

    // ─── NewPicturesFragment ─────────────────────────────────────────────────

    private fun onPicturesItemClicked(
        f: NewPicturesFragment,
        item: FileModel,
        multiSelectEnabled: Boolean,
        count: Int,
        selectedItems: ArrayList<FileModel>
    ) {
        // This screen also changes refresh and selection-mode state, so it touches more fragment
        // fields than the other item handlers.
        f.viewModel.adapter.set("$count ${f.requireContext().getString(R.string.items)}")
        if (!multiSelectEnabled) {
            f.context?.let { Analytics.logEvent(it, AnalyticsEvent.NAV_PHOTOS_IMAGE_PRESS) }
            // Opening goes through a DispatchRunnable built with 12, the fragment and the item;
            // Activity.runOnUiThread runs it at once on the UI thread and posts it from any other
            // thread.
            f.requireActivity().runOnUiThread(DispatchRunnable(12, f, item))
            Log.e("Tag", "${item.id} ${item.idFolder}")
        } else {
            // Entering selection disables pull-to-refresh twice, through the view model flag and
            // directly on refreshLayout, so the layout is blocked even before any observer reacts.
            f.viewModel.refreshEnabled.value = false
            (f.binding as GalleryBinding).refreshLayout.isEnabled = false
            f.viewModel.selectionMode.value = true
            // isFirstLoad ends true only while fewer than selectedCount files are selected; at or
            // above that count it is cleared and the select-all icon shows gallery_on.
            f.isFirstLoad = true
            f.viewModel.isLoading.set(true)
            f.viewModel.selectedFiles = selectedItems
            (f.binding as GalleryBinding).ivSelectAll.setImageResource(
                if (selectedItems.size < f.selectedCount) R.drawable.gallery_off
                else {
                    f.isFirstLoad = false
                    R.drawable.gallery_on
                }
            )
        }
    }
}
