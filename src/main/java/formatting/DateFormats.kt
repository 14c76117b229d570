package formatting

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The date texts of the media lists: `dateFormat` makes DateSelect.date (one header a day) and the headers' match
 * in PicturesCallback; `dayFormat` is the same text for FilesAdapter's Today/Yesterday and the scroller popup.
 */
object DateFormats {
    val dateFormat = SimpleDateFormat("EEE, MMM dd", Locale.US)
    val dayFormat = dateFormat

    fun monthFormat() = SimpleDateFormat("MMMM yyyy", Locale.US)
}
