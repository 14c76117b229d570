/*
 * Describes a folder by id, name and path, with mutable size and fileType and a showFull flag.
 */
package com.syneza.newgalleryapp.model

import androidx.annotation.Keep

@Keep
data class Folder(
    val idDatabase:  Long = 0,
    val id: Long,
    val name: String,
    val folderPath: String,
    var size: Int,
    var fileType:Int,
    var showFull :Boolean = false,
)
