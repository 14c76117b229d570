/*
 * Holds mutable flags, strings and optional FileModel and FolderDetailsModel references in one
 * object. Every field has a default, so a no-argument instance has all flags false, every string
 * empty and both models null.
 */
package com.syneza.newgalleryapp.model

import androidx.annotation.Keep

@Keep
data class ReplaceFragmentModel(
    var isReplace: Boolean = false,
    var type: String = "",
    var fileModel: FileModel? = null,
    var folderModel: FolderDetailsModel? = null,
    var isSingleFile: Boolean = false,
    var isFileFragment: Boolean = false,
    var isFolderFileFragment: Boolean = false,
    var filterType: String = "",
    var folderName: String = "",
    var modifyPin: Boolean = false,
    var isSetupLock: Boolean = false,
    var forSecurity: Boolean = false,
    var isVaultFragmentFromSetting: Boolean = false,
    var isLockOff: Boolean = false,
)
