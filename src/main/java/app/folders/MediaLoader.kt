/*
 * Queries the MediaStore files table for one volume with a caller-supplied filter, newest first,
 * and turns each row into a FileModel. Alongside it builds per-folder file counts, one DateSelect
 * per day and one per month. run() walks the cursor once; a failing row is logged and skipped, so
 * the rest still flows on. After the scan it calls openCopiedFolder on the main thread, sorts the
 * four lists with MediaComparator into a DataModel, runs pruneFavorites on the IO dispatcher with
 * the unsorted lists, then passes the counts and the DataModel to loadAllMedia on the main thread.
 * All working state is local to one call, so every run starts from empty collections.
 */
package app.folders

import app.main.actions.GalleryViewModel
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import com.syneza.newgalleryapp.model.DataModel
import com.syneza.newgalleryapp.model.DateSelect
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.model.Folder
import com.syneza.newgalleryapp.model.FolderDetailsModel
import formatting.DateFormats
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.sorting.FileComparator as MediaComparator

/**
 * Holds the query inputs (volume, selection, selectionArgs) and the flags passed on to the view
 * model and to openCopiedFolder.
 */
class MediaLoader(
    private val context: Context,
    private val model: FolderDetailsModel?,
    private val viewModel: GalleryViewModel,
    private val pickDate: Boolean?,
    private val volumeName: String,
    private val selection: String,
    private val selectionArgs: Array<String>?,
    private val isVideoPass: Boolean,
    private val includeImages: Boolean
) {

    /**
     * Must be called from a coroutine. The query and row loop run on the caller's dispatcher, and
     * only the view-model and UI calls switch to Dispatchers.Main.
     */
    suspend fun run() {
        val dateSelectsList = ArrayList<DateSelect>()
        val dateSelectsListAll = ArrayList<DateSelect>()
        val pathFilesList = ArrayList<FileModel>()
        val folderModelList = ArrayList<Folder>()
        val uniqueDateSet = HashMap<String, String>()
        val PATH_LIST = HashMap<String, String>()
        val uniqueMonthSet = HashMap<String, String>()
        var pos = -1

        val collection: Uri = MediaStore.Files.getContentUri(volumeName)

        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.DURATION,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.DATE_TAKEN
        )

        // On Android Q and later, RELATIVE_PATH is appended to the projection; older versions use
        // the base projection unchanged.
        val imageProjection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            projection + arrayOf(
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.ImageColumns.BUCKET_ID,
                MediaStore.Images.ImageColumns.RELATIVE_PATH
            )
        } else projection

        try {
            // Rows come back newest first, so the first row seen for a folder, day or month is its
            // most recent file.
            val cursor: Cursor? = context.contentResolver.query(
                collection,
                imageProjection,
                selection,
                selectionArgs,
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
            )

            // Kept across rows: a row that is neither image nor video reuses the previous uri
            var contentUri: Uri? = null
            // Declared outside the loop so the per-row catch can log the timestamp last assigned,
            // which may come from an earlier row.
            var dateModified = 0L
            // These counts are incremented only for media type 1 (image) and 3 (video), and they
            // are passed to loadAllMedia.
            var imageCount = 0
            var videoCount = 0

            if (cursor != null) {
                cursor.use {
                    // The loading flag is set only when pickDate is exactly true; null or false
                    // leave it untouched.
                    withContext(Dispatchers.Main) { if (pickDate == true) viewModel.isMediaLoading.value = true }

                    Log.e("Tag", "start")

                    while (cursor.moveToNext()) {
                        try {
                            val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID))
                            val fileName: String = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME))
                            val filePath: String = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA))
                            val dateModifiedStr: String = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED))
                            // DATE_MODIFIED is in seconds, so it is scaled to milliseconds; for
                            // example, 1000 becomes 1,000,000.
                            dateModified = dateModifiedStr.toLong() * 1000L
                            val mediaTypeStr: String = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE))
                            // A missing duration, as for most images, becomes 0 rather than
                            // failing the row.
                            val durationStr = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DURATION))
                            val duration = if (durationStr != null) durationStr.toLong() else 0L

                            if (mediaTypeStr == "1") {
                                imageCount++
                                contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                            } else if (mediaTypeStr == "3") {
                                videoCount++
                                contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
                            }

                            val bucketDisplayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)) ?: ""
                            val bucketIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_ID)
                            val bucketId = cursor.getLong(bucketIdIndex)

                            var realPath: String
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                // A null DATA value throws at !!, and the catch below skips that
                                // row.
                                realPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA))!!
                            } else {
                                realPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA))!!
                            }

                            // Path of the file's folder, ending with the bucket name
                            val shortPath = realPath.substring(0, realPath.indexOf("${bucketDisplayName}/")) + bucketDisplayName
                            // These strings are kept only if the date formatting throws.
                            var currentTime = "14/05/2021"
                            var monthTime = "05/2021"
                            try {
                                currentTime = DateFormats.dateFormat.format(dateModified)
                                monthTime = DateFormats.monthFormat().format(dateModified)
                            } catch (e: Exception) {
                                Log.e("TAG", "loadAllMedia exception: " + e.message)
                            }

                            // Folders are keyed by shortPath. The first row seen for a folder
                            // creates it with size 1 and that row's media type, and each later row
                            // adds 1 through a linear search of folderModelList.
                            if (PATH_LIST.containsKey(shortPath)) {
                                val folderModel = folderModelList.firstOrNull { it.folderPath == shortPath }
                                folderModel?.size = (folderModel?.size ?: 0) + 1
                            } else {
                                val folder = Folder(
                                    0L,
                                    bucketId,
                                    bucketDisplayName,
                                    shortPath,
                                    1,
                                    Integer.parseInt(mediaTypeStr)
                                )
                                PATH_LIST[shortPath] = bucketDisplayName
                                folderModelList.add(folder)
                            }

                            // pos counts the rows that reach this point, so mPosition matches the
                            // FileModel's index in pathFilesList in query order, before sorting.
                            pos++

                            val fileModel = FileModel(
                                id = id,
                                fileName = fileName,
                                fileSize = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)).toString(),
                                lastModified = dateModified,
                                filePath = realPath,
                                fileUri = contentUri.toString(),
                                duration = duration,
                                fileType = mediaTypeStr,
                                mPosition = pos,
                                idFolder = bucketId,
                                date = currentTime,
                                folderPath = shortPath
                            )
                            pathFilesList.add(fileModel)

                            // Only the first, and therefore newest, file of each day creates a
                            // DateSelect. Its time and type come from that file, and listIdFolder
                            // holds only that file's bucket.
                            if (!uniqueDateSet.containsKey(currentTime)) {
                                val dateSelect = DateSelect(
                                    date = currentTime,
                                    month = monthTime,
                                    time = dateModified,
                                    type = Integer.parseInt(mediaTypeStr),
                                    listIdFolder = arrayListOf(bucketId)
                                )
                                dateSelectsList.add(dateSelect)
                                uniqueDateSet[currentTime] = currentTime
                            }

                            // The calendar uses the default time zone. A file from 10:15 on some
                            // day becomes 23:59:59 of that same day, with the milliseconds left as
                            // they were.
                            if (!uniqueMonthSet.containsKey(monthTime)) {
                                // End of the day of the file's date
                                val calendar = Calendar.getInstance()
                                calendar.timeInMillis = dateModified
                                calendar.set(Calendar.MINUTE, 59)
                                calendar.set(Calendar.SECOND, 59)
                                calendar.set(Calendar.HOUR_OF_DAY, 23)
                                val dateSelect1 = DateSelect(
                                    date = currentTime,
                                    month = monthTime,
                                    time = calendar.timeInMillis,
                                    type = Integer.parseInt(mediaTypeStr),
                                    listIdFolder = arrayListOf(bucketId)
                                )
                                dateSelectsListAll.add(dateSelect1)
                                uniqueMonthSet[monthTime] = monthTime
                            }
                        } catch (e: Exception) {
                            // A failure skips only the rest of this row. Folder counts or day and
                            // month entries already added for the row stay in place.
                            Log.e("File Operation", "exception $e $dateModified")
                        }
                    }

                    Log.e("Tag", "end")
                    // The view model's videoCount is reset to 0 before openCopiedFolder is called;
                    // this step runs only when the cursor was non-null.
                    viewModel.videoCount.set(0)
                    withContext(
                        Dispatchers.Main) {
                        openCopiedFolder(isVideoPass, viewModel, context, model, includeImages)
                    }
                }
            } else {
                Log.e("TAG", "Cursor is null!")
            }

            cursor?.close()

            // Only the lookup maps are cleared; the collected lists stay and are used below.
            uniqueDateSet.clear()
            PATH_LIST.clear()
            // Each list is copied into a new sorted list. The integer passed to MediaComparator
            // selects its ordering for that list.
            val sortedFiles = pathFilesList.sortedWith(MediaComparator(5)).toMutableList()
            val stories = folderModelList.sortedWith(MediaComparator(4)).toMutableList()
            val sortedDates = dateSelectsList.sortedWith(MediaComparator(6)).toMutableList()
            val sortedAll = dateSelectsListAll.sortedWith(MediaComparator(7)).toMutableList()

            val dataModel = DataModel(sortedFiles, stories, sortedDates, sortedAll)

            // withContext suspends until pruneFavorites finishes, so it completes before
            // loadAllMedia runs. It receives the unsorted file and folder lists, and if the cursor
            // was null these are empty and both counts are 0.
            withContext(Dispatchers.IO) { pruneFavorites(viewModel, pathFilesList, folderModelList) }
            withContext(
                Dispatchers.Main) {
                loadAllMedia(context, imageCount, videoCount, viewModel, dataModel)
            }
        } catch (e: Exception) {
            // A failing query, or a failure outside the row loop, ends the run here without
            // calling loadAllMedia.
            Log.e("TException::-", "cursor- $e")
        }
    }
}
