package app.gallery.ui

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.listeners.*
import app.filemove.ImageTransformation
import app.functions.ItemSelector
/* LIB-OUT: the image loader's internals, inlined under app.imageloader and app.util.readonly
import app.imageloader.imageLoader
import app.imageloader.request.ImageRequestBuilder
import app.imageloader.size.Dimension
import app.imageloader.size.Size
import app.imageloader.size.SizeResolver
LIB-OUT */
import Z.s_2
/* LIB-OUT: the image loader's internals, inlined under app.imageloader and app.util.readonly
import app.util.readonly.CollectionUtilsKt
LIB-OUT */
import coil.decode.VideoFrameDecoder
import coil.imageLoader
import coil.request.ImageRequest
import coil.memory.MemoryCache
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.model.FileModel
import com.ortiz.touchview.TouchImageView

/**
 * Files and itemListener are lateinit and read on every bind, so both must be assigned before the
 * adapter gets its first bind.
 */
class ImageViewerAdapter: RecyclerView.Adapter<ThumbnailViewHolder>() {
    var isGridMode: Boolean = false
    lateinit var files:ArrayList<FileModel>
    lateinit var itemListener: ItemSelector

    override fun getItemCount(): Int {
        return files.size
    }

    override fun onBindViewHolder(
        holder: ThumbnailViewHolder,
        position: Int
    ) {
        val item = files[position]
        with(holder){
            // The holder's current position is written back to the model on each bind, because
            // recycled holders move between items.
            item.adapterPosition = absoluteAdapterPosition

            val isImageFormat = item.fileType == "1"

            // Only type "1" goes through loadImage and type "3" through VideoDecoderFactory; any
            // other type keeps the visibility left by the holder's previous item unless the size
            // check below hides it.
            if (isImageFormat){
                ivViewerItem.visibility = View.VISIBLE
                flVideoThumb.visibility = View.GONE
                tvError.visibility = View.GONE

                // A load failure is only logged, so binding goes on and the views keep the state
                // set just above.
                try {
                    loadImage(adapter,item,ivViewerItem,pbLoading)
                } catch (ex: Exception) {
                    Log.e("TException::-", "exif $ex")
                }
            } else if (item.fileType == "3"){
                val dur = item.duration
                // A zero duration shows the error view; a missing duration still tries to load the
                // thumbnail.
                if (dur == null || dur != 0L) {
                    ivViewerItem.visibility = View.GONE
                    flVideoThumb.visibility = View.VISIBLE
                    tvError.visibility = View.GONE

                    val imageLoader = ivVideoThumb.context.imageLoader
                    /* LIB-OUT: the image loader's request builder and video decoder, inlined here; the public calls below do their work
                    val request = ImageRequestBuilder(ivVideoThumb.context)
                    request.data = item.filePath
                    request.target(ivVideoThumb)
                    request.decoderFactory = VideoDecoderFactory(2)
                    request.crossfade()
                    request.placeholder(R.drawable.ic_empty_folder)
                    LIB-OUT */
                    val request = ImageRequest.Builder(ivVideoThumb.context)
                        .data(item.filePath)
                        .target(ivVideoThumb)
                        .decoderFactory(VideoFrameDecoder.Factory())
                        .crossfade(true)
                        .placeholder(R.drawable.ic_empty_folder)
                    imageLoader.enqueue(request.build())

                }else {
                    ivViewerItem.visibility = View.GONE
                    flVideoThumb.visibility = View.GONE
                    tvError.visibility = View.VISIBLE
                }

            }
            // Files of at most 10 bytes cannot be shown
            if (item.fileSize?.toLong()?.let { it <= 10L } == true) {
                ivViewerItem.visibility = View.GONE
                flVideoThumb.visibility = View.GONE
                tvError.visibility = View.VISIBLE
            }

            // Listeners are set again on every bind so a recycled holder never reports a previous
            // item. A tap on the image or video thumbnail goes to onImageLongClicked, and the play
            // button goes to onImageClicked.
            if (item.fileType == "1"){
                ivViewerItem.setSafeClickListener {
                    itemListener.onImageLongClicked(item, absoluteAdapterPosition, ivViewerItem as View)
                }
            }else if (item.fileType == "3"){
                flVideoThumb.setSafeClickListener {
                    itemListener.onImageLongClicked(item, absoluteAdapterPosition, flVideoThumb as View)
                }
            }
            ivPlayButton.setThrottledClickListener {
                itemListener.onImageClicked(item, absoluteAdapterPosition, ivPlayButton)
            }



        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ThumbnailViewHolder {
       // The view is inflated without attaching, because RecyclerView adds it to the parent
       // itself.
       val view = LayoutInflater.from(parent.context).inflate(2131558520, parent, false)
        return ThumbnailViewHolder(this, view)
    }

    companion object{
        /** The form CopyOfNewImageViewerFragment builds: the list, and one handler that both taps report to. */
        operator fun invoke(files: ArrayList<FileModel>, onItem: (FileModel, Int, View) -> Unit) =
            ImageViewerAdapter().also { adapter ->
                adapter.files = files
                adapter.itemListener = object : ItemSelector {
                    override fun onImageClicked(item: FileModel, position: Int, view: View) = onItem(item, position, view)
                    override fun onImageLongClicked(item: FileModel, position: Int, view: View) = onItem(item, position, view)
                }
            }

        @JvmStatic
        fun loadImage(
            adapter: ImageViewerAdapter,
            file: FileModel,
            imageView: TouchImageView,
            progressBar: ProgressBar
        ) {
            Log.e("TAGB", "showImageView: ${file.fileSize}", )
            val f =  file.filePath
            // 50 * 1024 * 1024 = 52,428,800 bytes. A null size counts as 0, so it never gets the
            // extra transformation.
            val isAwayFromTouch = (file.fileSize?.toLong() ?: 0L) >= (50 * 1024 * 1024L)
            val listener = s_2(progressBar, 3)

            val imageLoader = imageView.context.imageLoader
            val w = imageView.context.resources.displayMetrics.widthPixels
            val h = imageView.context.resources.displayMetrics.heightPixels
            /* LIB-OUT: the image loader's request builder, inlined here; the public ImageRequest.Builder below does its work
            val request = ImageRequestBuilder(imageView.context)
            request.data = f
            // The image is requested at the display's pixel size, e.g. 1080 × 2400 on such a
            // screen, not at its own resolution.
            request.sizeResolver = SizeResolver(Size(Dimension(w), Dimension(h)))
            request.resolvedLifecycle = null
            request.resolvedSizeResolver = null
            request.resolvedScale = 0
            request.target(imageView)
            // The disk and memory caches are both keyed by the file path alone.
            request.diskCacheKey = f.toString()
            request.memoryCacheKey = MemoryCache.Key(f.toString())
            listener.invoke(request)

            // Files of 50 MB or more get an extra transformation
            if (isAwayFromTouch) {
                request.transformations = com.bumptech.glide.c_2.X(CollectionUtilsKt.toList(arrayOf(ImageTransformation())))
            }
            LIB-OUT */
            val request = ImageRequest.Builder(imageView.context)
                .data(f)
                .size(w, h)
                .target(imageView)
                .diskCacheKey(f.toString())
                .memoryCacheKey(MemoryCache.Key(f.toString()))
            listener.invoke(request)
            if (isAwayFromTouch) {
                request.transformations(ImageTransformation())
            }
            imageLoader.enqueue(request.build())

            imageView.minZoom = 1f
            imageView.resetZoom()
            // Replaces any touch listener left from the holder's previous bind.
            imageView.setOnTouchListener(ImageTouchListener(imageView))
        }

    }



}
