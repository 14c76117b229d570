/*
 * Pairs a mutable show flag with a type string, which default to false and empty.
 */
package com.syneza.newgalleryapp.model

import androidx.annotation.Keep

@Keep
data class ShowBottomSheet(
    var isShow: Boolean = false,
    var type: String = "",
)
