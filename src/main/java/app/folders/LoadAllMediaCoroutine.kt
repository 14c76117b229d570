/*
 * Saves the image and video counts to preferences, publishes the loaded media model and both
 * counts to the view model, and then clears the loading and progress flags so the UI can leave its
 * loading state.
 */
package app.folders

import android.content.Context
import android.util.Log
import app.main.actions.GalleryViewModel
import app.filemove.AppUtils
import com.syneza.newgalleryapp.model.DataModel

internal fun loadAllMedia(
    context: Context,
    imagesCount: Int,
    videosCount: Int,
    viewmodel: GalleryViewModel,
    dataModel: DataModel
) {
    AppUtils.putInt(context, imagesCount, "key_img_count")
    AppUtils.putInt(context, videosCount, "key_vid_count")
    viewmodel.oldFiles.postValue(dataModel)

    viewmodel.videoCount.set(videosCount)
    viewmodel.imageCount.set(imagesCount)
    Log.e("TAG", "loadAllMedia: false")
    viewmodel.isMediaLoading.value = false
    viewmodel.isMediaProgressShown.value = false
}
