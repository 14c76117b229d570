/*
 * Bundles files, folders and two DateSelect lists into one value, and compares and hashes it by
 * all four lists.
 */
package com.syneza.newgalleryapp.model

import androidx.annotation.Keep

@Keep
data class DataModel(
    var file: List<FileModel> = arrayListOf(),
    val folder: List<Folder> = arrayListOf(),
    val listDate: List<DateSelect> = arrayListOf(),
    val listMonth: List<DateSelect> = arrayListOf(),

    ){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataModel) return false

        // List equality compares element by element, so the DateSelect entries here match on time
        // alone.
        if (file != other.file) return false
        if (folder != other.folder) return false
        if (listDate != other.listDate) return false
        if (listMonth != other.listMonth) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the four list hashes with multiplier 31 over the same fields that equals checks,
        // keeping equal models' hashes equal.
        var result = file.hashCode()
        result = 31 * result + folder.hashCode()
        result = 31 * result + listDate.hashCode()
        result = 31 * result + listMonth.hashCode()
        return result
    }

    override fun toString(): String {
        return "DataModel(file=$file, folder=$folder, listDate=$listDate, listMonth=$listMonth)"
    }
}
