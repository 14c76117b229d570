package app.gallery.ui

import android.content.Context
import android.content.Intent
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.ui.VideoPlayerActivity

/**
 * Builds the intent VideoPlayerActivity reads: the videos of [list] become its static playlist and
 * the id of list[position] goes under "key_video_id". A position outside [list] gives a null intent.
 */
suspend fun buildIntent(
    context: Context,
    list: List<FileModel>,
    position: Int,
    clazz: String,
    onDone: suspend (Intent?) -> Unit
) {
    val file = list.getOrNull(position)
    if (file == null) {
        onDone(null)
        return
    }
    VideoPlayerActivity.playlist = list.filter { it.fileType == "3" }.toMutableList()
    onDone(Intent(context, VideoPlayerActivity::class.java).putExtra("key_video_id", file.id))
}
