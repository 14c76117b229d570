package com.syneza.newgalleryapp.main.actions

import com.syneza.newgalleryapp.model.FileModel

/** Sort orders of SortFragment (GalleryViewModel.sortOperation): oldest first. */
class FileSortAscending : Comparator<FileModel> {
    override fun compare(a: FileModel, b: FileModel): Int = compareValues(a.lastModified, b.lastModified)
}

/** Newest first. */
class FileSortDescending : Comparator<FileModel> {
    override fun compare(a: FileModel, b: FileModel): Int = compareValues(b.lastModified, a.lastModified)
}

/** By file name. */
class FileSortNumber : Comparator<FileModel> {
    override fun compare(a: FileModel, b: FileModel): Int = compareValues(a.fileName?.lowercase(), b.fileName?.lowercase())
}

/** By file size, largest first. */
class FileSortSize : Comparator<FileModel> {
    override fun compare(a: FileModel, b: FileModel): Int = compareValues(b.fileSize?.toLongOrNull(), a.fileSize?.toLongOrNull())
}
