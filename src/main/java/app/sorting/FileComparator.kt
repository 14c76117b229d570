package app.sorting

import com.syneza.newgalleryapp.model.DateSelect
import com.syneza.newgalleryapp.model.FileModel

/**
 * Newest first over a list of files, or of date headers and their files (a header before the files
 * of its time). Every kind sorts the same way; the kind only names the caller.
 */
class FileComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        val byTime = key(b).compareTo(key(a))
        return if (byTime != 0) byTime else (if (b is DateSelect) 1 else 0) - (if (a is DateSelect) 1 else 0)
    }

    private fun key(item: Any?): Long = (item as? FileModel)?.lastModified ?: (item as? DateSelect)?.time ?: 0L

    companion object {
        val BY_FAVORITE_DESC = FileComparator(0)
        val BY_LOCKED_DESC = FileComparator(1)
    }
}
