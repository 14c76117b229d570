package lambdas

import android.os.Handler
import android.os.Looper
import app.albums.callbacks.RemoveItemCoroutine
import com.syneza.newgalleryapp.ui.navigation_fragments.tabs.NewPicturesFragment

/**
 * Per-file progress of the Pictures tab's move to the vault (FileOperations.hideFiles' onProgress, kind 2 from
 * ActionUtilsCoroutine): the count of moved files goes to RemoveItemCoroutine on the main thread.
 */
class ActionCallback(
    private val kind: Int,
    private val fragment: NewPicturesFragment,
    private val files: List<Any?>,
    private val dates: List<Any?>
) : (Int) -> Unit {
    override fun invoke(count: Int) {
        Handler(Looper.getMainLooper()).post {
            RemoveItemCoroutine(fragment, count, files as MutableList<Any?>, dates).execute()
        }
    }
}
