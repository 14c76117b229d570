package image

import android.view.View
import android.widget.ProgressBar
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

/** The viewer's full-image load listener (Z.s_2 kind 3): the bar shows while loading and hides when it ends. */
class ProgressBarTarget(
    private val onStartBar: ProgressBar,
    private val onSuccessBar: ProgressBar,
    private val onErrorBar: ProgressBar,
) : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) {
        onStartBar.visibility = View.VISIBLE
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        onSuccessBar.visibility = View.GONE
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        onErrorBar.visibility = View.GONE
    }
}
