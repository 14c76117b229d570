/*
 * Mutable holder pairing a byFolder flag with name and type strings.
 */
package com.syneza.newgalleryapp.model

import androidx.annotation.Keep

@Keep
data class ByFolderModel(
    var byFolder: Boolean = false,
    var name: String = "",
    var type: String = "",
)
