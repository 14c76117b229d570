/*
 * Routes one untyped value to a fragment update chosen by the id fixed at construction. Ids 0 and
 * 5 take a filter string: 0 only hides the top ad slot, while 5 rebuilds pictureList from
 * dataModel for that filter, inserts matching date headers, sorts it, pushes it to the adapter and
 * refreshes the ad. Id 4 takes a new DataModel and rebuilds pictureList the same way without
 * touching the adapter. Every other id takes a Boolean that requests a banner, toggles the pro
 * button, schedules a refresh, resets selection or drives the pull-to-refresh spinner. All paths
 * change the fragment's shared pictureList, dataModel, filterType and binding views directly.
 */
package app.albums.callbacks

import adloader.AdDisplayManager
import adloader.AdPlacement
import adloader.AdUtils
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.application.MyApplication
import com.syneza.newgalleryapp.model.DataModel
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.model.ShowBottomSheet
import com.syneza.newgalleryapp.ui.navigation_fragments.tabs.NewPicturesFragment
import app.sorting.FileComparator
import app.binding.GalleryBinding
import app.listeners.*
import formatting.DateFormats.dateFormat

/**
 * Each instance serves one id, so a separate object is made for each kind of event; an id 0
 * instance is itself created below as a banner-ad callback.
 */
class PicturesCallback(val fragment: NewPicturesFragment, val id: Int) : (Any?) -> Unit {
    /**
     * Callers must pass a String or null for ids 0 and 5, a DataModel for id 4 and a non-null
     * Boolean for every other id; any other value makes the cast throw before any work is done.
     */
    override fun invoke(e: Any?) {
        when (id) {
            0 -> {
                val j = e as String?
                onFilterChanged(j)
            }

            1 -> {
                val j = e as Boolean
                onFlagChanged(j)
            }

            2 -> {
                val j = e as Boolean
                onFlagChanged(j)
            }

            3 -> {
                val j = e as Boolean
                onFlagChanged(j)
            }

            // Stores the new DataModel and rebuilds pictureList from all of its files, whatever
            // filterType holds, then puts headers in front and sorts; unlike the filter path it
            // does not call replaceData.
            4 -> {
                val data = e as DataModel
                try {
                    fragment.dataModel = data
                    val p: MutableList<Any> = fragment.pictureList
                    p.clear()
                    p.addAll(data.file)
                    // Counted before headers are inserted, so selectedCount is the number of files
                    // only; e.g. 40 files under 5 headers gives 40.
                    fragment.selectedCount = p.size
                    // keep only the date headers that still have files
                    val dd: MutableList<String> = ArrayList()
                    for (i in p.indices) {
                        val photo = p[i] as FileModel
                        dd += dateFormat.format(photo.lastModified)
                    }
                    val kk = dd.toSet()
                    // A header survives only if its date equals a non-empty formatted date of some
                    // file; e.g. files formatting to A and B against headers A, B and C keep A and
                    // B and drop C.
                    val dateSelect = data.listDate.filterNot { a ->
                        kk.firstOrNull { it == a.date }.isNullOrEmpty()
                    }
                    // Headers go in at index 0, and the sort below decides their final positions.
                    p.addAll(0, dateSelect)
                    if (p.size > 1)
                        // Sorting is skipped for zero or one entry; otherwise the order comes from
                        // FileComparator with argument 18, whereas the filter path uses 19.
                        p.sortWith(FileComparator(18))
                    // After re-publishing filterType, the fast scroller track is shown only at 100
                    // or more entries with headers counted; e.g. 95 files plus 6 headers makes 101
                    // and shows it.
                    fragment.viewModel.selectedFilter.setValue(fragment.filterType)
                    (fragment.binding as GalleryBinding).fastScroller.trackView.visibility =
                        if (p.size < 100) View.GONE else View.VISIBLE
                } catch (e: Exception) {
                    // A failure is only logged; pictureList keeps whatever was built before the
                    // throw.
                    Log.e("TAh", "$e: ")
                    Log.e("TException::-", "$e")
                }
            }

            5 -> {
                val j = e as String?
                onFilterChanged(j)
            }

            6 -> {
                val j = e as Boolean
                onFlagChanged(j)
            }

            7 -> {
                val j = e as Boolean
                onFlagChanged(j)
            }

            else -> {
                val j = e as Boolean
                onFlagChanged(j)
            }
        }
    }

    /**
     * Only ids 0 and 5 reach here from invoke. The else branch clears the list before reading
     * dataModel, so a null dataModel makes the !! throw, the catch logs it, and the list stays
     * empty without reaching the adapter.
     */
    private fun onFilterChanged(it: String?) {
        when (id) {
            // Id 0 ignores the string and only hides the top ad container.
            0 -> {
                val b = fragment.binding as GalleryBinding
                b.flAdTop.hide()
            }

            else -> {
                fragment.pictureList
                    .clear()

                // A null filter is stored as the text "null" and matches no branch, as does any
                // unknown string; the list then gets no files and no headers, and replaceData
                // still receives the empty list.
                fragment.filterType = it.toString()
                val p: MutableList<Any> = fragment.pictureList
                try {
                    // Each branch fills the list with files only, uses that count to switch
                    // between the empty message and the recycler, shows the counters that fit the
                    // filter and sets the title.
                    when (it) {
                        "All" -> {
                            val b = fragment.binding as GalleryBinding
                            p.addAll(fragment.dataModel!!.file)
                            b.tvNoFiles.visibility = if (p.size <= 0) View.VISIBLE else View.GONE
                            b.rvPictures.visibility = if (p.size > 0) View.VISIBLE else View.GONE
                            b.tvPhotos.visibility = View.VISIBLE
                            b.tvImgCount.visibility = View.VISIBLE
                            b.tvVideos.visibility = View.VISIBLE
                            b.tvVidCount.visibility = View.VISIBLE
                            b.titleText.text = fragment.requireContext().resources.getString(R.string.title_photos)
                        }

                        "Images" -> {
                            val b = fragment.binding as GalleryBinding
                            // Images keeps entries whose fileType is "1"; Videos below keeps "3".
                            p.addAll(fragment.dataModel!!.file.filter { it.fileType == "1" })
                            b.tvNoFiles.visibility = if (p.size <= 0) View.VISIBLE else View.GONE
                            b.rvPictures.visibility = if (p.size > 0) View.VISIBLE else View.GONE
                            b.tvPhotos.visibility = View.VISIBLE
                            b.tvImgCount.visibility = View.VISIBLE
                            b.tvVideos.visibility = View.GONE
                            b.tvVidCount.visibility = View.GONE
                            b.titleText.text = fragment.requireContext().resources.getString(R.string.image)
                        }

                        "Videos" -> {
                            val b = fragment.binding as GalleryBinding
                            p
                                .addAll(fragment.dataModel!!.file.filter { it.fileType == "3" })
                            b.tvNoFiles.visibility = if (p.size <= 0) View.VISIBLE else View.GONE
                            b.rvPictures.visibility = if (p.size > 0) View.VISIBLE else View.GONE
                            b.tvPhotos.visibility = View.GONE
                            b.tvImgCount.visibility = View.GONE
                            b.tvVideos.visibility = View.VISIBLE
                            b.tvVidCount.visibility = View.VISIBLE
                            b.titleText.text = fragment.requireContext().resources.getString(R.string.video)
                        }

                        // The sheet's Gifs choice (DataFilterAction 3): the pictures whose name ends in ".gif".
                        "Gif" -> {
                            val b = fragment.binding as GalleryBinding
                            // Needs fileType "1" and a name ending in .gif in any letter case; a
                            // null fileName fails the == true test and is left out.
                            p.addAll(fragment.dataModel!!.file.filter { it.fileType == "1" && it.fileName?.endsWith(".gif", true) == true })
                            b.tvNoFiles.visibility = if (p.size <= 0) View.VISIBLE else View.GONE
                            b.rvPictures.visibility = if (p.size > 0) View.VISIBLE else View.GONE
                            b.tvPhotos.visibility = View.VISIBLE
                            b.tvImgCount.visibility = View.VISIBLE
                            b.tvVideos.visibility = View.GONE
                            b.tvVidCount.visibility = View.GONE
                            b.titleText.text = fragment.requireContext().resources.getString(R.string.rb_gifs)
                        }
                    }

                    // The filter sheet is closed after a choice unless
                    // MyApplication.keepBottomSheet is set.
                    if (!MyApplication.keepBottomSheet)
                        fragment.viewModel.sheetLive.setValue(ShowBottomSheet(false, ""))

                    fragment.selectedCount = p.size
                    // keep only the date headers that still have files
                    val dd: MutableList<String> = ArrayList()
                    for (i in p.indices) {
                        val photo = p[i] as FileModel
                        dd += dateFormat.format(photo.lastModified)
                    }

                    val kk = dd.toSet()
                    // The same pruning as in invoke, so a filter that removes every file of a day
                    // also removes that day's header.
                    val dateSelect = fragment.dataModel!!.listDate.filterNot { a ->
                        kk.firstOrNull { it == a.date }.isNullOrEmpty()
                    }
                    p.addAll(0, dateSelect)


                    if (p.size > 1)
                        p.sortWith(FileComparator(19))

                    // Only this path hands the rebuilt list to the adapter; a null pictureAdapter
                    // receives nothing.
                    fragment.pictureAdapter?.replaceData(p)
                    (fragment.binding as GalleryBinding).fastScroller.trackView.visibility =
                        if (p.size >= 100) View.VISIBLE else View.GONE

                    // Reached only after a successful rebuild; an exception above skips the ad
                    // refresh.
                    fragment.refreshAd()
                } catch (e: Exception) {
                    Log.e("TException::-", e.message.toString())
                }
            }
        }

    }

    private fun onFlagChanged(it: Boolean) {
        when (id) {
            // On true, posts false to loadBanner, picks the top or bottom container by adOnTop and
            // returns early if it already holds a loaded ad, so an ad is requested only for an
            // empty slot; false does nothing.
            1 -> {
                if (it) {
                    fragment.viewModel.loadBanner.postValue(false)
                    val b = fragment.binding as GalleryBinding
                    if (fragment.viewModel.adOnTop) {
                        if (AdUtils.isAdLoaded(b.flAdTop))
                            return
                    } else {
                        if (AdUtils.isAdLoaded(b.flAdBottom))
                            return
                    }
                    // The id 0 PicturesCallback passed here hides flAdTop whenever it is invoked,
                    // because onFilterChanged ignores the string for id 0.
                    AdDisplayManager.showBannerAd(
                        fragment, AdPlacement.BANNER_HOME_SCREEN_1,
                        if (fragment.viewModel.adOnTop) b.flAdTop else b.flAdBottom, null,
                        PicturesCallback(fragment, 0), PicturesMenuAction(fragment, 12), true, PicturesMenuAction(fragment, 13)
                    )
                }
            }

            2 -> {
                val b = fragment.binding as GalleryBinding
                // The pro button shows when the flag is false and hides when it is true.
                b.btnPro.visibility = if (!it) View.VISIBLE else View.GONE
            }

            3 -> {
                if (it) {
                    // Only true acts, scheduling a refresh and re-enabling pull-to-refresh; false
                    // leaves both unchanged.
                    fragment.scheduleRefresh()
                    (fragment.binding as GalleryBinding).refreshLayout.isEnabled = true
                }
            }

            6 -> {
                if (it) {
                    // Resets selection, loading, first-load and select-all state, but only logs
                    // the size of selectedFiles and does not clear it.
                    fragment.pictureAdapter?.clearSelection(false)
                    fragment.viewModel.isLoading.set(false)
                    fragment.isFirstLoad = false
                    fragment.viewModel.selectionMode.setValue(false)
                    fragment.viewModel.isAllSelected.value = false
                    (fragment.binding as GalleryBinding).refreshLayout.isEnabled = true
                    Log.e("NewPicturesFragment", "observeData sizee: ${fragment.viewModel.selectedFiles.size}")
                }
            }

            7 -> {
                if (it) {
                    // PicturesTask with id 5 runs on the main thread 200 ms later, after
                    // refreshRequested has already been set back to false in this call.
                    Handler(Looper.getMainLooper()).postDelayed(PicturesTask(fragment, 5), 200L)
                    fragment.viewModel.refreshRequested.value = false
                }
            }

            else -> {
                val b = fragment.binding as GalleryBinding
                // Any id outside 0 to 7 lands here: the spinner and the viewu overlay both follow
                // the flag.
                b.refreshLayout.isRefreshing = it
                b.viewu.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
    }
}
