/*
 * Runs one click action of the image viewer fragment each time the object is invoked as a
 * function, with the action chosen by the index fixed at construction. Most branches first log an
 * analytics event. They pick the private-folder variant when the fragment's folderName equals
 * "Private Folder". They then act through the fragment's viewModel: posting a bottom-sheet type to
 * viewModel.sheetLive, sharing, deleting or toggling the favourite. Logging is skipped when the
 * fragment has no context, but the later requireContext calls throw in that case, so invoke must
 * run only while the fragment is attached.
 */
package app.ui.callbacks2

import analytics.Analytics
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import app.filemove.AnalyticsEvent
import app.filemove.AppUtils
import app.http.CodeNames
import app.listeners.ViewUtils
import com.google.gson.internal.KotlinHelpers
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.ui.navigation_fragments.CopyOfNewImageViewerFragment
import coroutines.CoroutineScopes
import coroutines.IoDispatchers

/**
 * Click actions of CopyOfNewImageViewerFragment, selected by [actionIndex].
 */
class ImageViewerActions(
    private val fragment: CopyOfNewImageViewerFragment,
    private val actionIndex: Int
) : () -> Unit {
    override fun invoke() {
        fragment.apply {
            when (actionIndex) {
                0 -> { // more button press
                    context?.let { Analytics.logEvent(it, AnalyticsEvent.PHOTOS_MORE_PRESS) }
                    // The sheet is requested by posting the positional flag and type to
                    // viewModel.sheetLive rather than being opened directly here.
                    CodeNames.postBottomSheet(
                        true,
                        "More ActionsViewer",
                        viewModel.sheetLive
                    )
                }
                1 -> { // share button press
                    // Only the analytics event depends on the folder; the share below runs the
                    // same way for private and normal folders.
                    if (folderName != "Private Folder") {
                        context?.let {
                            Analytics.logEvent(
                                it,
                                AnalyticsEvent.PHOTOS_SHARE_PRESS
                            )
                        }
                    } else {
                        context?.let {
                            Analytics.logEvent(
                                it,
                                AnalyticsEvent.PRIVATE_FOLDER_CREATED_ITEM_SHARE_PRESS
                            )
                        }
                    }
                    // Sharing needs both fileModel and its fileUri; if either is null, only the
                    // event has been logged and nothing is shared.
                    fileModel?.fileUri?.let {
                        Uri.parse(it)?.let { uri -> viewModel.shareImage(requireContext(), uri) }
                    }
                }
                2 -> { // back button press
                    if (folderName != "Private Folder") {
                        context?.let {
                            Analytics.logEvent(
                                it,
                                AnalyticsEvent.PHOTOS_BACK_PRESS
                            )
                        }
                    } else {
                        context?.let {
                            Analytics.logEvent(
                                it,
                                AnalyticsEvent.PRIVATE_FOLDER_CREATED_ITEM_BACK_PRESS
                            )
                        }
                    }
                    // Back handling runs after logging, so the event is recorded even when
                    // handleBackPress leaves the screen.
                    handleBackPress()
                }
                3 -> { // set as button press
                    if (folderName != "Private Folder") {
                        context?.let {
                            Analytics.logEvent(
                                it,
                                AnalyticsEvent.PHOTOS_SET_AS_PRESS
                            )
                        }
                    } else {
                        context?.let {
                            Analytics.logEvent(
                                it,
                                AnalyticsEvent.PRIVATE_FOLDER_CREATED_ITEM_SET_AS_PRESS
                            )
                        }
                    }
                    CodeNames.postBottomSheet(
                        show = true,
                        type = "SetWallpaper",
                        viewModelSheetLiveData = viewModel.sheetLive
                    )
                }
                4 -> { // info button press
                    if (folderName != "Private Folder") {
                        context?.let {
                            Analytics.logEvent(
                                it,
                                AnalyticsEvent.PHOTOS_DETAILS_PRESS
                            )
                        }
                    } else {
                        context?.let {
                            Analytics.logEvent(
                                it,
                                AnalyticsEvent.PRIVATE_FOLDER_CREATED_ITEM_DETAILS_PRESS
                            )
                        }
                    }
                    CodeNames.postBottomSheet(
                        show = true,
                        type = "Details",
                        viewModelSheetLiveData = viewModel.sheetLive
                    )
                }
                5 -> { // delete button press
                    context?.let { Analytics.logEvent(it, AnalyticsEvent.PHOTOS_DELETE_PRESS) }
                    // Deletion runs only for a non-null fileModel, wrapped as a one-element list,
                    // with the fragment's intentSenderLauncher passed along to deleteFiles.
                    fileModel?.let {
                        newActionUtils.deleteFiles(
                            KotlinHelpers.listOfSingle(it),
                            requireContext(),
                            intentSenderLauncher
                        )
                    }
                }
                6 -> { // fav button press
                    context?.let {
                        Analytics.logEvent(
                            it,
                            AnalyticsEvent.PHOTOS_ADD_FAV_PRESS
                        )
                    }
                    // The repository lookup decides the toggle direction: true removes the
                    // favourite and false adds it. With a null fileModel the key becomes the text
                    // "null", because toString on a null reference yields that string.
                    if (viewModel.repo.getFavFile(fileModel?.filePath.toString())) {
                        emptyText = requireContext().resources.getString(R.string.str_removed_fav)
                        binding.moreButton.setImageResource(R.drawable.ic_toolbar_favorite)
                        fileModel?.isFavorite = false
                        viewModel.repo.removeFav(fileModel?.filePath.toString())
                        // After the removal, ViewerRemoveFileCoroutine is launched for this
                        // fragment on a new scope built on the IO dispatcher.
                        KotlinHelpers.launch(
                            CoroutineScopes.create(IoDispatchers.io),
                            null,
                            ViewerRemoveFileCoroutine(fragment, null),
                            3
                        )
                    } else {
                        // The message and icon change in either case, but the repository insert
                        // happens only when fileModel is non-null.
                        emptyText = requireContext().resources.getString(R.string.str_added_fav)
                        binding.moreButton.setImageResource(R.drawable.ic_filter_liked)
                        fileModel?.isFavorite = true
                        fileModel?.let { viewModel.repo.insertFavSingle(it) }
                    }
                    // emptyText was set by whichever branch ran, so the toast reports the new
                    // favourite state.
                    val context = requireContext()
                    val message: String = emptyText
                    // Cancelling the shared AppUtils.currentToast first makes repeated taps
                    // replace the visible toast instead of queueing several.
                    AppUtils.currentToast?.cancel()
                    AppUtils.currentToast =
                        Toast.makeText(context, message, Toast.LENGTH_SHORT)
                    AppUtils.currentToast?.show()

                    // The safe cast yields null if the service is missing or of another type, and
                    // the hide call is then skipped.
                    val inputMethodManager =
                        requireContext().getSystemService("input_method") as? InputMethodManager
                    inputMethodManager?.hideSoftInputFromWindow(
                        binding.mainLayout.windowToken,
                        0
                    )

                    // Setting favUpdatedLive on every toggle lets observers refresh after either
                    // an add or a remove.
                    viewModel.favUpdatedLive.value = true
                }
                7 -> {
                    // Index 7 only asks the fragment to load its media viewer ad; no event is
                    // logged.
                    loadMediaViewerAd()
                }
                8 -> { // hide ad frame
                    // Index 8 and every index not listed above hide the ad frame.
                    ViewUtils.hide(binding.flAd)
                }
                else -> { // hide ad frame
                    ViewUtils.hide(binding.flAd)
                }
            }
        }
    }

}
