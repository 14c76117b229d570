package app.ui.callbacks2

import com.syneza.newgalleryapp.model.FileModel

/** The one-file list (a copy of the shown file) that ViewerObserver hands to the Rename, Hide and Delete sheets. */
fun FileModel.toCopy(): ArrayList<FileModel> = arrayListOf(copy())
