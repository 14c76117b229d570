/*
 * Holds a media file's metadata alongside per-item list state such as selection, positions, and
 * favorite, trashed and locked flags, in one mutable record.
 */
package com.syneza.newgalleryapp.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Every property has a default, and the generated equals covers all of them, so toggling isChecked
 * changes equality.
 */
@Keep
data class FileModel(
    var idDatabase: Long = 0,
    var id: Long? = 0,
    var fileName: String? = "",
    var fileSize: String? = "",
    var lastModified: Long? = 0,
    var filePath: String? = "",
    var fileUri: String? ="",
    var duration: Long? = 0,
    var fileType : String? = "",
    var isChecked: Boolean = false,
    var selectedCount: Int = 0,
    var mPosition: Int = 0,
    var date: String = "",
    var favorite: Boolean = false,
    var trashed: Boolean = false,
    var orignalPath: String? = "",
    var idFolder: Long? = 0,
    var timeCreated: Long = 0,
    var timeFile : String = "",
    var width : Long =0,
    var height:Long = 0,
    var folderPath: String? = "",
    var adapterPosition : Int = 0,
    var isLocked: Boolean = false,

) : Serializable
