/*
 * Runs one choice from the data filter sheet. The action number picks a label (All, Images, Videos
 * or Gif) and which view model filter receives it. Every branch then makes the same
 * CodeNames.postBottomSheet call on sheetLive. Only actions 0 to 2 also log an analytics event.
 */
package app.ui.callbacks

import analytics.Analytics
import app.filemove.AnalyticsEvent
import com.syneza.newgalleryapp.ui.bottomsheetfragments.DataFilterFragment
import app.http.CodeNames

/**
 * Each instance is bound to one fixed action, so one instance is needed per option, and calling
 * invoke again repeats the same effect.
 */
internal class DataFilterAction(
    private val fragment: DataFilterFragment,
    private val action: Int
) : Function0<Unit> {

    // Actions 0-3 set the main filter, the rest set the folder filter.
    override fun invoke() {
        when (action) {
            0 -> {
                // When the fragment is detached and has no context, the event is skipped but the
                // filter is still set.
                fragment.context?.let { Analytics.logEvent(it, AnalyticsEvent.FILTER_ALL_PRESS) }
                // setValue must run on the main thread, and observers of selectedFilter get the
                // new label at once.
                fragment.viewModel.selectedFilter.setValue("All")
                // Every branch ends with this same call (false, empty string, sheetLive), so each
                // choice posts the same sheet state whatever filter it set.
                CodeNames.postBottomSheet(
                    false,
                    "",
                    fragment.viewModel.sheetLive
                )
            }

            1 -> {
                fragment.context?.let {
                    Analytics.logEvent(
                        it,
                        AnalyticsEvent.FILTER_IMAGES_PRESS
                    )
                }
                fragment.viewModel.selectedFilter.setValue("Images")
                CodeNames.postBottomSheet(
                    false,
                    "",
                    fragment.viewModel.sheetLive
                )
            }

            2 -> {
                fragment.context?.let {
                    Analytics.logEvent(
                        it,
                        AnalyticsEvent.FILTER_VIDEOS_PRESS
                    )
                }
                fragment.viewModel.selectedFilter.setValue("Videos")
                CodeNames.postBottomSheet(
                    false,
                    "",
                    fragment.viewModel.sheetLive
                )
            }

            3 -> {
                // Unlike actions 0 to 2, the Gif choice for the main filter logs no analytics
                // event.
                fragment.viewModel.selectedFilter.setValue("Gif")
                CodeNames.postBottomSheet(
                    false,
                    "",
                    fragment.viewModel.sheetLive
                )
            }

            4 -> {
                // The folder choices use the same four labels as the main filter but log no
                // analytics event.
                fragment.viewModel.folderDataFilter.value = "All"
                CodeNames.postBottomSheet(
                    false,
                    "",
                    fragment.viewModel.sheetLive
                )
            }

            5 -> {
                fragment.viewModel.folderDataFilter.value = "Images"
                CodeNames.postBottomSheet(
                    false,
                    "",
                    fragment.viewModel.sheetLive
                )
            }

            6 -> {
                fragment.viewModel.folderDataFilter.value = "Videos"
                CodeNames.postBottomSheet(
                    false,
                    "",
                    fragment.viewModel.sheetLive
                )
            }

            else -> {
                // Any action above 6, not just 7, lands here and selects Gif for the folder
                // filter.
                fragment.viewModel.folderDataFilter.value = "Gif"
                CodeNames.postBottomSheet(
                    false,
                    "",
                    fragment.viewModel.sheetLive
                )
            }
        }
    }
}
