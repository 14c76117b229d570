/*
 * Applies values delivered by the image viewer's observers to that viewer, using the kind fixed at
 * construction to decide how the untyped value is cast and handled. Kind 0 opens or dismisses a
 * bottom sheet described by a ShowBottomSheet. Kinds 1 to 3 pass a string to handleEvent for the
 * ad area, and kind 4 drops the current file from the pager when it receives true. Any other kind
 * replaces the pager's file list. Each shown sheet is stored in the shared
 * AppUtils.currentBottomSheet, so a later hide request dismisses the sheet that was shown last.
 */
package app.ui.callbacks2

import android.util.Log
import app.callbacks.ResultCallback
import app.filemove.AppUtils
import app.listeners.hide
import app.util.readonly.CollectionUtils
import com.google.gson.internal.d_2
import com.google.gson.internal.e_2
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.model.ReplaceFragmentModel
import com.syneza.newgalleryapp.model.ShowBottomSheet
import com.syneza.newgalleryapp.ui.navigation_fragments.CopyOfNewImageViewerFragment

/**
 * Each instance handles one stream, selected by kind; a value of the wrong type for that kind
 * throws ClassCastException at the cast.
 */
class ViewerObserver2(
    private val viewer: CopyOfNewImageViewerFragment,
    private val kind: Int
) : ResultCallback {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val show = value as ShowBottomSheet
                Log.e(viewer.logTag, "bottomSheetObserver: $show")
                // A true isShow opens the sheet named by type; false dismisses whatever sheet is
                // currently stored.
                if (show.isShow) {
                    when (show.type) {
                        "More ActionsViewer" -> {
                            val activity = viewer.requireActivity()
                            val fragment = e_2.e(true, true, viewer.fileModel)
                            // Every open branch follows the same order: build the sheet, store it
                            // globally, then show it on the activity's fragment manager under its
                            // own tag. Storing first is what lets the dismiss branch reach it.
                            AppUtils.currentBottomSheet = fragment
                            if (!fragment.isVisible) {
                                val transaction = activity.supportFragmentManager.beginTransaction()
                                AppUtils.currentBottomSheet?.show(transaction, "MoreActionFragment")
                            }
                        }
                        "RenameViewer" -> {
                            val activity = viewer.requireActivity()
                            // The !! throws NullPointerException when no file is loaded, whereas
                            // the More Actions and Details branches pass the nullable model as is.
                            val fragment = e_2.f(d_2.I(viewer.fileModel!!), true)
                            AppUtils.currentBottomSheet = fragment
                            if (!fragment.isVisible) {
                                val transaction = activity.supportFragmentManager.beginTransaction()
                                AppUtils.currentBottomSheet?.show(transaction, "RenameFragment")
                            }
                        }
                        "Hide" -> {
                            val activity = viewer.requireActivity()
                            val fragment = e_2.c(d_2.I(viewer.fileModel!!))
                            AppUtils.currentBottomSheet = fragment
                            if (!fragment.isVisible) {
                                val transaction = activity.supportFragmentManager.beginTransaction()
                                AppUtils.currentBottomSheet?.show(transaction, "HideFragment")
                            }
                        }
                        "Details" -> {
                            val activity = viewer.requireActivity()
                            val fragment = e_2.d(viewer.fileModel, true)
                            AppUtils.currentBottomSheet = fragment
                            if (!fragment.isVisible) {
                                val transaction = activity.supportFragmentManager.beginTransaction()
                                AppUtils.currentBottomSheet?.show(transaction, "InfoFragment")
                            }
                        }
                        "SetWallpaper" -> {
                            val activity = viewer.requireActivity()
                            val fragment = e_2.g(viewer.fileModel?.fileUri, viewer.fileModel?.filePath)
                            AppUtils.currentBottomSheet = fragment
                            if (!fragment.isVisible) {
                                val transaction = activity.supportFragmentManager.beginTransaction()
                                AppUtils.currentBottomSheet?.show(transaction, "SetWallpaperFragment")
                            }
                        }
                        "Delete" -> {}
                        else -> {}
                    }
                } else {
                    // An exception from dismiss is logged rather than rethrown, so the observer
                    // keeps running.
                    try {
                        AppUtils.currentBottomSheet?.dismiss()
                    } catch (e: Exception) {
                        AppUtils.logError("Exception Sheet $e")
                    }
                }
                Unit
            }
            1 -> {
                // Kinds 1 to 3 all go through handleEvent, which checks kind again to choose the
                // action.
                handleEvent(value as String)
            }
            2 -> {
                handleEvent(value as String)
            }
            3 -> {
                handleEvent(value as String)
            }
            4 -> {
                // Only true removes a file; false, including the reset written below, does
                // nothing.
                if (value as Boolean) {
                    val diff = CollectionUtils.indexOfFile(
                        viewer.fileModel,
                        viewer.imageList
                    )
                    // indexOfFile gives -1 when the current file is not in imageList. If it
                    // returns 3, adapter item 3 is removed and position 3 is animated out.
                    if (diff != -1 && diff < viewer.imageList.size) {
                        viewer.imageViewerAdapter.files.removeAt(diff)
                        viewer.imageViewerAdapter.notifyItemRemoved(diff)
                        Log.e(viewer.logTag, "removed file ${viewer.fileModel!!.filePath}: pos " + diff)
                        // Resetting the flag to false means the same removal is not repeated for
                        // this event.
                        viewer.viewModel.fileRemoved.value = false
                    }
                }
                Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<FileModel>
                // A non-empty list rebuilds the pager; an empty one shows "No Files" and asks for
                // another screen.
                if (list.isNotEmpty()) {
                    Log.d(viewer.logTag, "onViewCreated: " + viewer.previousPosition)
                    Log.e("Tag", "viewer list not empty")
                    viewer.binding.pager.apply {
                        isNestedScrollingEnabled = true
                        adapter = viewer.imageViewerAdapter
                        // The adapter's list is cleared and refilled in place rather than replaced
                        // with a new list.
                        viewer.imageViewerAdapter.files.apply {
                            clear()
                            addAll(list)
                        }
                        viewer.imageViewerAdapter.notifyDataSetChanged()
                        // Passing false jumps straight to the saved position without a smooth
                        // scroll.
                        setCurrentItem(viewer.previousPosition, false)
                    }
                    CopyOfNewImageViewerFragment.updateFavIcon(viewer)
                    Log.e("Tag", "afyer " + list.size)
                } else {
                    viewer.binding.pageText.text = "No Files"
                    // The target name depends on isPictureMode: false requests MainFragmentPicture
                    // and true requests MainFragment.
                    if (!viewer.viewModel.isPictureMode) {
                        viewer.viewModel.replaceFragment.value =
                            ReplaceFragmentModel(
                                true,
                                "MainFragmentPicture"
                            )
                    } else {
                        viewer.viewModel.replaceFragment.value =
                            (ReplaceFragmentModel(
                                true,
                                "MainFragment"
                            ))
                    }
                }
            }
        }
    }

    /**
     * The string is not read. Kind 1 loads the media viewer ad, and every other kind hides the
     * flAd container, so kinds 2 and 3 behave the same.
     */
    fun handleEvent(it: String) {
        when (kind) {
            1 -> CopyOfNewImageViewerFragment.loadMediaViewerAd(viewer)
            2 -> viewer.binding.flAd.hide()
            else -> viewer.binding.flAd.hide()
        }
    }

}
