package app.query

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.model.Folder

/**
 * Room type converters of AppDb: a Folder and a list of FileModel are stored as Gson JSON text
 * (tbl_folder.folder and tbl_folder.filesList). QueryTask reads them back through [gson].
 */
class DataConverter {
    @JvmField
    val gson = Gson()

    @TypeConverter
    fun fromFolder(folder: Folder?): String? = gson.toJson(folder)

    @TypeConverter
    fun toFolder(json: String?): Folder? = gson.fromJson(json, object : TypeToken<Folder>() {}.type)

    @TypeConverter
    fun fromFileList(files: List<FileModel>?): String? = gson.toJson(files)

    @TypeConverter
    fun toFileList(json: String?): List<FileModel>? = gson.fromJson(json, object : TypeToken<List<FileModel>>() {}.type)
}
