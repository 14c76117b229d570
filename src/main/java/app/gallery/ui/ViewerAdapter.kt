/*
 * Pages through FileModel items in a viewer. Images show in a zoomable TouchImageView, and videos
 * show as a decoded frame with a play button. Binding picks the views by fileType, shows only the
 * error text for tiny files, and wires taps to toggle controlsVisible into the view model's liveZ.
 * The play button builds an intent off the main thread and starts it on the main thread. items,
 * context and viewerListener are lateinit and must be assigned before the RecyclerView counts or
 * binds rows.
 */
package app.gallery.ui

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ViewUtils
import app.listeners.*
import app.main.actions.GalleryViewModel
import coil.imageLoader
import coil.load
import coil.decode.VideoFrameDecoder
import coil.memory.MemoryCache
import coil.request.ImageRequest
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.model.FileModel
import com.ortiz.touchview.TouchImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ViewerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var items: ArrayList<FileModel>
    lateinit var context: Context
    var controlsVisible = false
    lateinit var viewerListener: GalleryViewModel

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewerViewHolder
        val item = items[position]
        // Stores the bound position on the model; the play button reads mPosition back when it is
        // clicked.
        item.mPosition = position
        val type = item.fileType

        val image = viewHolder.ivViewerItem
        val container = viewHolder.flVideoThumb
        val owner = viewHolder.owner

        val isImage = type == "1"
        val errorText = viewHolder.tvError

        if (isImage){
            image.visibility = View.VISIBLE
            container.visibility = View.GONE
            errorText.visibility=View.GONE
            try {
                showImageView( owner, item, image)
            }catch (e:Exception){
                Log.e("TException::-","exif "+e)

            }
        }else if (type == "3"){
            val duration = item.duration
            // A null duration still shows the video thumbnail; only an exact 0 switches to the
            // error text.
            if (duration==null || duration!=0L) {
                image.visibility = View.GONE
                container.visibility = View.VISIBLE
                errorText.visibility = View.GONE
                showVideoView(
                    viewHolder.ivVideoThumb,
                    item
                )
            }else{
                image.visibility = View.GONE
                container.visibility = View.GONE
                errorText.visibility = View.VISIBLE
            }
        }
        // This runs after the type branches and overrides them: a file of size 10 or less, e.g. 8,
        // shows only the error text even if it is an image. fileSize must be non-null.
        if (item.fileSize!!.toLong()<=10){
            image.visibility = View.GONE
            container.visibility = View.GONE
            errorText.visibility = View.VISIBLE
        }

        val context = owner.context


        // Images take taps on the TouchImageView and videos on their container; both flip the
        // adapter-wide flag and publish it to liveZ.
        if (item.fileType == "1") {
            image.setSafeClickListener(action = {
                owner.controlsVisible = !owner.controlsVisible
                owner.viewerListener.liveZ.value =
                    owner.controlsVisible
            })
        }
        else if (item.fileType == "3"){
            container.setSafeClickListener(action = {
                owner.controlsVisible = !owner.controlsVisible
                owner.viewerListener.liveZ.value = owner.controlsVisible
            })
        }

        viewHolder.ivPlayButton.setThrottledClickListener {
            // A fresh IO-dispatcher scope waits 100 ms and builds the intent from the whole list
            // and this item's mPosition. It then starts the intent on Main, but only if it is
            // non-null.
            CoroutineScope(Dispatchers.IO).launch {
                delay(100L)
                buildIntent(context, items, item.mPosition!!, clazz = "",  onDone = { intent ->
                    if (intent != null) {
                        withContext(Dispatchers.Main) {
                            context.startActivity(intent)
                        }
                    }
                })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflate your item layout
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_viewer, parent, false)
        return ViewerViewHolder(this,view)
    }

    override fun getItemCount(
    ): Int {
        return items.size
    }

    companion object {
        /**
         * Loads a frame from the video's fileUri through VideoFrameDecoder; model must be
         * non-null.
         */
        fun showVideoView(
            videoThumb: ImageView,
            model: FileModel?,
        ) {
        videoThumb.load(model!!.fileUri){
            crossfade(true)
            decoderFactory(VideoFrameDecoder.Factory())
            error(com.syneza.newgalleryapp.R.drawable.no_internet)
        }
        }

        fun showImageView(
            owner: ViewerAdapter,
            model: FileModel?,
            image: TouchImageView
        ) {
            Log.e("TAGB","showImageView: ")

            val path = model!!.filePath
            val imageLoader = image.context.imageLoader
            // The path string serves as both cache keys, so the removals below target exactly this
            // request's entries.
            val builder = ImageRequest.Builder(image.context)
                .data(path)
                .target(image)
                .diskCacheKey(path.toString())
                .memoryCacheKey(path.toString())
            ThumbnailBuilder.THUMBNAIL(builder)
            val request = builder.build()
            // Drop any cached copy so the current file is decoded again
            imageLoader.diskCache?.remove(path.toString())
            imageLoader.memoryCache?.remove(MemoryCache.Key(path.toString()))
            imageLoader.enqueue(request)
            // Zoom is reset on each image bind, so a recycled page starts unzoomed.
            image.minZoom = 1.0f
                image.resetZoom()
                image.setOnTouchListener(ImageTouchListener(image))
        }
    }


    /**
     * An index outside items throws inside the try and is logged, and no row is notified.
     */
    fun replaceItem(index:Int,presentModel:FileModel) {
        try {
            items[index] = presentModel
            notifyItemChanged(index)
        }catch (e:Exception){
            Log.e("TException::-",e.message+" newError")
        }

    }
    /**
     * Refills the same list in place and redraws every row.
     */
    fun replaceData(list: List<FileModel>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }


}
