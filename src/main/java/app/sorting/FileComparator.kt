package app.sorting

import com.syneza.newgalleryapp.model.DateSelect
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.model.Folder
import com.syneza.newgalleryapp.main.actions.FileSortAscending
import java.util.Calendar

/**
 * The app's one list order (callers name it FileComparator or MediaComparator, by kind): newest first, or the order
 * the sort sheet chose ([order], set by GalleryViewModel.sortOperation). Date headers and files are grouped by day,
 * each header before its day's files; days run newest first (oldest first for FileSortAscending) and a day's files
 * in the chosen order. Folders by name (kind 4).
 */
class FileComparator(private val kind: Int) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        if (a is Folder && b is Folder) return a.name.compareTo(b.name, ignoreCase = true)
        val days = day(key(b)).compareTo(day(key(a)))
        if (days != 0) return if (order is FileSortAscending) -days else days
        if (a is DateSelect || b is DateSelect) return (if (b is DateSelect) 1 else 0) - (if (a is DateSelect) 1 else 0)
        if (a is FileModel && b is FileModel) order?.let { return it.compare(a, b) }
        return key(b).compareTo(key(a))
    }

    private fun key(x: Any?): Long = when (x) {
        is FileModel -> x.lastModified ?: 0L
        is DateSelect -> x.time
        else -> 0L
    }

    private fun day(time: Long): Long = Calendar.getInstance().apply {
        timeInMillis = time
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    companion object {
        val BY_FAVORITE_DESC = FileComparator(16)
        val BY_LOCKED_DESC = FileComparator(17)

        /** The files' order the sort sheet chose; null keeps newest first. */
        @JvmStatic var order: Comparator<FileModel>? = null
    }
}
