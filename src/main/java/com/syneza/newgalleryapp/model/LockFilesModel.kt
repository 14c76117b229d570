/*
 * Holds a name and path with idDatabase, each defaulting to empty or 0.
 */
package com.syneza.newgalleryapp.model

import androidx.annotation.Keep

@Keep
data class LockFilesModel(var idDatabase: Long = 0,  var name: String = "",  var path: String = "")
