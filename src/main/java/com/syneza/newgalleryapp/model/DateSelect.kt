/*
 * Describes one date or month entry with its selection state and folder ids, where identity rests
 * only on time.
 */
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
    override fun equals(other: Any?): Boolean {
        // Entries with the same time are equal even when other fields differ, e.g. two time=5
        // entries with isSelect 0 and 1.
        return if (other is DateSelect) {
            this.time == other.time
        }else super.equals(other)
    }

    override fun hashCode(): Int {
        // Hashes time alone, as equals compares it alone.
        return time.hashCode()
    }

    override fun toString(): String {
        return "DateSelect(date=$date, month=$month, time=$time, type=$type, showFull=$showFull, isSelect=$isSelect, idFolder=$idFolder, listIdFolder=$listIdFolder)"
    }
}
