/*
 * Counts media-scan completions in a shared IntRef and reports the new total to the callback after
 * each one.
 */
package app.filemove

import android.media.MediaScannerConnection
import android.net.Uri
import kotlin.jvm.internal.Ref

class ScanCountCallback(
    private val counter: Ref.IntRef,
    private val callback: (Int) -> Unit,
    private val source: Int
) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        // All three sources behave the same: they increment first, then pass the incremented
        // value.
        when (source) {
            0 -> {
                counter.element++
                callback(counter.element)
            }
            1 -> {
                callback(++counter.element)
            }
            else -> {
                callback(++counter.element)
            }
        }
    }
}
