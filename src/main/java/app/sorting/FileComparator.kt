package app.sorting

import com.syneza.newgalleryapp.model.DateSelect
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.model.Folder

/**
 * The app's one list order (callers name it FileComparator or MediaComparator, by kind): newest first. Files by
 * lastModified, date headers by time (a header carries its newest file's time, so in a stable sort of a mixed
 * header+file list the header comes before its files: kinds 18/19), folders by name (kind 4).
 */
class FileComparator(private val kind: Int) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int =
        if (a is Folder && b is Folder) a.name.compareTo(b.name, ignoreCase = true)
        else key(b).compareTo(key(a)).takeIf { it != 0 }
            ?: ((if (b is DateSelect) 1 else 0) - (if (a is DateSelect) 1 else 0))

    private fun key(x: Any?): Long = when (x) {
        is FileModel -> x.lastModified ?: 0L
        is DateSelect -> x.time
        else -> 0L
    }

    companion object {
        val BY_FAVORITE_DESC = FileComparator(16)
        val BY_LOCKED_DESC = FileComparator(17)
    }
}
