/*
 * Defers an ad-frame toggle through a chain of posted copies of itself. Mode 0 queues mode 1 on
 * the main looper, mode 1 queues mode 2 on the binding root view, and mode 2 hides the ad frame
 * while actionText is visible and shows it otherwise.
 */
package app.albums.callbacks

import android.view.View
import app.binding.CardFormBinding
import app.listeners.ViewUtils
import app.listeners.*
import com.syneza.newgalleryapp.ui.navigation_fragments.tabs.NewAlbumsFragment
import android.os.Handler
import android.os.Looper

class AdVisibilityTask(
    private val fragment: NewAlbumsFragment,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> Handler(Looper.getMainLooper()).post(AdVisibilityTask(fragment, mode = 1))
            1 -> (fragment.binding as CardFormBinding).root.post(AdVisibilityTask(fragment, mode = 2))
            else -> {
                // Any mode other than 0 or 1 lands here. adOnTop true picks footerFrame and false
                // picks headerFrame, so the toggled frame is the one that holds the banner.
                when ((fragment.binding as CardFormBinding).actionText.visibility == View.VISIBLE) {
                    true -> (if (fragment.viewModel.adOnTop) (fragment.binding as CardFormBinding).footerFrame else (fragment.binding as CardFormBinding).headerFrame).hide()
                    false -> (if (fragment.viewModel.adOnTop) (fragment.binding as CardFormBinding).footerFrame else (fragment.binding as CardFormBinding).headerFrame).show()
                }
            }

        }
    }
}
