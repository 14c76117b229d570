/*
 * Groups a folder with its file list, size, optional path and an isChecked flag that starts false.
 */
package com.syneza.newgalleryapp.model

import androidx.annotation.Keep

@Keep
data class  FolderDetailsModel(var idDatabase: Long = 0, var folder: Folder?, var filesList: List<FileModel>, var folderSize: Float, var folderPath: String ?="", var isChecked: Boolean = false)
