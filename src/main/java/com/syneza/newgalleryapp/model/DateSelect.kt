package com.syneza.newgalleryapp.model

import androidx.annotation.Keep

@Keep
data class DateSelect(
    val date: String = "",
    val month: String = "",
    val time: Long,
    var type: Int? = null,
    var showFull: Boolean = true,
    var isSelect: Int = 0,
    var idFolder: Long = -1,
    var listIdFolder: List<Long> = mutableListOf()
) {
    /**
     * Equality looks only at time; date, month, type, selection and folder fields are ignored.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is DateSelect) {
            this.time == other.time
        }else super.equals(other)
    }

    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + month.hashCode()
        result = 31 * result + time.hashCode()
        // type must be set before hashing; a null type throws NullPointerException.
        result = 31 * result + (type!!)
        result = 31 * result + showFull.hashCode()
        result = 31 * result + isSelect
        result = 31 * result + idFolder.hashCode()
        result = 31 * result + listIdFolder.hashCode()
        return result
    }

    override fun toString(): String {
        return "DateSelect(date=$date, month=$month, time=$time, type=$type, showFull=$showFull, isSelect=$isSelect, idFolder=$idFolder, listIdFolder=$listIdFolder)"
    }
}
