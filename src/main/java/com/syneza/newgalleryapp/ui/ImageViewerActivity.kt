/*
 * A full-screen viewer that loads the image URI from the launching intent into a zoomable
 * TouchImageView through Coil. It first removes that URI from Coil's caches, so the picture is
 * read again. Four header buttons pass ImageViewerAction kinds 0 to 3 back to this activity. The
 * shared GalleryViewModel's sheetLive stream drives both the sheets and the file-move toasts, and
 * imageFile turns the current URI into a FileModel through a MediaStore query.
 */
package com.syneza.newgalleryapp.ui

import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.filemove.AppUtils
import app.listeners.*
import app.ui.lambdas.ImageViewerAction
import app.gallery.ui.ThumbnailBuilder
import app.ui.lambdas.ViewModelInitializer
import app.ui.lambdas.CallbackObserverAdapter
import Z.s_2
import app.binding.OverlayBinding
import app.main.actions.GalleryViewModel
import app.filemove.FileOperations
import coil.Coil
import coil.memory.MemoryCache
import coil.request.ImageRequest
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.model.FileModel
import com.ortiz.touchview.TouchImageView

class ImageViewerActivity : BaseActivity() {
    lateinit var binding: OverlayBinding

    /**
     * Set in onCreate from the intent, and null if the intent carried no data, in which case
     * imageFile returns null.
     */
    var imageUri: Uri? = null
    /**
     * LazyThreadSafetyMode.NONE builds it on first access with no locking, so it should be touched
     * only from the main thread. The FileOperations call in onCreate is its first access.
     */
    val viewModel: GalleryViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(0, this, null, null, null)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, 2131558429)
        FileOperations(viewModel)
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = resources.getColor(2131099722)
            // ANDing with the inverse clears only the light-status-bar bit and keeps every other
            // visibility flag, so the status bar icons are drawn light.
            decorView.systemUiVisibility = decorView.systemUiVisibility and
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        val touchImageView = findViewById<TouchImageView>(R.id.touch_image_view)
        intent?.let { intentData ->
            imageUri = intentData.data
            imageUri?.let { uri ->
                // Get the context and create an ImageLoader
                val imageLoader = Coil.imageLoader(touchImageView.context)
                // The URI string is the key for both the disk cache and the memory cache, which
                // lets the remove calls below drop exactly this image's entries.
                val request = ImageRequest.Builder(touchImageView.context)
                    .data(uri)
                    .target(touchImageView)
                    .diskCacheKey(uri.toString())
                    .memoryCacheKey(MemoryCache.Key(uri.toString()))
                    .apply(ThumbnailBuilder.THUMBNAIL::invoke) // Apply custom configuration
                    .build()

                // Clear cache for the URI before enqueuing a new request
                imageLoader.diskCache?.remove(uri.toString())
                // Both caches are nullable because a loader may have none configured, which is why
                // safe calls are used.
                imageLoader.memoryCache?.remove(MemoryCache.Key(uri.toString()))

                // Enqueue the request to load the image
                imageLoader.enqueue(request)
            } ?: run {
                // Reached when the intent's data is null. The previous toast is cancelled first,
                // so messages replace each other instead of queuing.
                val message = resources.getString(2131886610)
                AppUtils.currentToast?.cancel()
                AppUtils.currentToast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
                AppUtils.currentToast?.show()
            }
        }

        binding.apply {
            tvShare.setThrottledClickListener(action = ImageViewerAction(this@ImageViewerActivity, 0))
            ivBack.setThrottledClickListener(action = ImageViewerAction(this@ImageViewerActivity, 1))
            tvSetAs.setThrottledClickListener(action = ImageViewerAction(this@ImageViewerActivity, 2))
            ivDetails.setThrottledClickListener(action = ImageViewerAction(this@ImageViewerActivity, 3))
        }
        // The set-wallpaper and details sheets the buttons ask for are shown (and hidden) by Z.s_2 kind 5.
        viewModel.sheetLive.observe(this, CallbackObserverAdapter(0, s_2(this, 5)))
        // A second observer on the same LiveData: both receive every value, the first for sheets
        // and this one for toasts. Complete and Incomplete format the same string with their
        // status.
        viewModel.sheetLive.observe(this){
            when(it){
                is GalleryViewModel.FileActionStatus.Complete ->{
                    AppUtils.showToast(this,String.format(resources.getString(R.string.file_moved_to_vault),it.status))
                }

                is GalleryViewModel.FileActionStatus.Incomplete ->{
                    AppUtils.showToast(this,String.format(resources.getString(R.string.file_moved_to_vault),it.status))
                }
                // Progress is matched by equality rather than with is, so it is a single object.
                GalleryViewModel.FileActionStatus.Progress -> {
                    AppUtils.showToast(this@ImageViewerActivity,resources.getString(2131886395))
                }
                else ->{}
            }
        }
    }

    /** The picture's record (name, path, size, date) from the media store's row for [imageUri]. */
    fun imageFile(): FileModel? = imageUri?.let { uri ->
        val columns = arrayOf(
            MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_MODIFIED
        )
        // A null cursor or an empty result gives null, and use closes the cursor in every case.
        contentResolver.query(uri, columns, null, null, null)?.use { cursor ->
            if (!cursor.moveToFirst()) return@use null
            // Columns are read by their position in columns, and SIZE is kept as a string. For
            // example, a DATE_MODIFIED of 1700000000 becomes 1700000000000.
            FileModel(
                fileName = cursor.getString(0),
                filePath = cursor.getString(1),
                fileSize = cursor.getString(2),
                // DATE_MODIFIED is in seconds; the model keeps milliseconds.
                lastModified = cursor.getLong(3) * 1000L,
                fileUri = uri.toString()
            )
        }
    }

    companion object{
        const val defaultValue = 0
    }
}
