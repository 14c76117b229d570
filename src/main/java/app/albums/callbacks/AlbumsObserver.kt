/*
 * Acts as a one-argument observer callback for the albums screen, and mode decides both how the
 * parameter is cast and what is done with it. Mode 0 takes a String and hides the footer ad frame.
 * Modes 1 to 4 take a Boolean that handleBooleanUpdate handles by switching on mode again. Any
 * other mode takes a DataModel and starts album folder loading on the IO dispatcher. Mode 1 builds
 * a further instance of this class and an AlbumsMenuAction as the banner's log and load callbacks.
 */
package app.albums.callbacks

import adloader.AdDisplayManager
import adloader.AdPlacement
import adloader.AdUtils
import android.util.Log
import android.view.View
import app.binding.CardFormBinding
import app.listeners.ViewUtils
import app.listeners.*
import androidx.lifecycle.lifecycleScope
import com.syneza.newgalleryapp.model.DataModel
import com.syneza.newgalleryapp.ui.navigation_fragments.tabs.NewAlbumsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AlbumsObserver(
    private val fragment: NewAlbumsFragment,
    private val mode: Int
) : Function1<Any, Unit> {

    override fun invoke(param: Any) {
        when (mode) {
            // Each cast relies on the caller pairing the mode with the matching value type; a
            // mismatch throws ClassCastException.
            0 -> handleStringUpdate(param as String)

            1 -> {
                val update = param as Boolean
                handleBooleanUpdate(update)
            }

            2 -> {
                val update = param as Boolean
                handleBooleanUpdate(update)
            }

            3 -> {
                val update = param as Boolean
                handleBooleanUpdate(update)
            }

            4 -> {
                val update = param as Boolean
                handleBooleanUpdate(update)
            }

            else -> handleAlbumUpdate(param as DataModel)
        }
    }

    /**
     * Mode 1 uses this as the banner's onLog callback, so each logged message hides footerFrame.
     */
    private fun handleStringUpdate(update: String) {
        (fragment.binding as CardFormBinding).footerFrame.hide()
    }

    private fun handleBooleanUpdate(update: Boolean) {
        when (mode) {
            1 -> {
                if (update) {
                    // bannerRequest is reset first, so the request counts as handled even when the
                    // frame already holds an ad.
                    fragment.viewModel.bannerRequest.value = false

                    val frame = if (fragment.viewModel.adOnTop) (fragment.binding as CardFormBinding).footerFrame else (fragment.binding as CardFormBinding).headerFrame
                    // If the chosen frame already holds a loaded ad, the method returns, so a
                    // repeated request does not place a second banner.
                    when (AdUtils.isAdLoaded(frame)) {
                        true -> return
                        false -> {}
                    }

                    // The frame follows the same rule as above: adOnTop true puts the banner into
                    // footerFrame, and false into headerFrame.
                    AdDisplayManager.showBannerAd(
                        fragment,
                        AdPlacement.BANNER_HOME_SCREEN_2,
                        when (fragment.viewModel.adOnTop) {
                            true -> (fragment.binding as CardFormBinding).footerFrame
                            false -> (fragment.binding as CardFormBinding).headerFrame
                        },
                        onLog = AlbumsObserver(fragment, mode = 0) as (String?) -> Any?,
                        onLoad = AlbumsMenuAction(fragment, mode = 9)
                    )
                }
            }

            // On true, mode 2 clears the search and sets resetSearch back to false, so one signal
            // is acted on once.
            2 -> {
                if (update) {
                    fragment.clearSearch()
                    fragment.viewModel.resetSearch.value = false
                }
            }

            // Mode 3 copies the flag onto the refresh spinner and the divider: true shows both and
            // false hides them.
            3 -> {
                (fragment.binding as CardFormBinding).swipeRefreshLayout.isRefreshing = update
                (fragment.binding as CardFormBinding).divider.visibility = if (update) View.VISIBLE else View.GONE
            }

            else -> {
                // Mode 4 lands here. On true, observeData and then loadData run in a coroutine on
                // Dispatchers.IO, in the fragment's lifecycleScope, with the view lifecycle owner
                // passed as observer.
                if (update) {
                    fragment.lifecycleScope.launch(
                        Dispatchers.IO
                    ) {
                        fragment.viewModel.observeData(fragment.requireContext(), fragment.viewLifecycleOwner)
                        fragment.viewModel.loadData(fragment.requireContext(), false)
                    }
                }
            }

        }

    }

    private fun handleAlbumUpdate(dataModel: DataModel) {
        Log.e("Tag", "observe albums")
        Log.e("TAFV", "before: ${fragment.albums.size}")

        // The launch returns at once. AlbumFoldersLoader then runs with the fragment and the new
        // DataModel inside a coroutine on Dispatchers.IO tied to the fragment's lifecycleScope.
        fragment.lifecycleScope.launch(
            Dispatchers.IO,
            block = { AlbumFoldersLoader(
                fragment,
                dataModel
            ) }

        )
    }
}
