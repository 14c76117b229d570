/*
 * Drives a RecyclerView over a mixed list of FileModel rows and DateSelect header rows, and also
 * supplies the fast scroller's popup text. getItemViewType maps each element to view type 0 or 1,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it and attaches the
 * click and long-click handlers. Selection state lives in selectionMode, selectedCount,
 * selectedItems and each FileModel's isChecked. FileViewHolder, FileLongClickListener and
 * ItemClickAction change that state one item at a time, while clearSelection and selectAll reset
 * it in bulk.
 */
package app.gallery.ui

import android.content.Context
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractBadgeBinding
import app.binding.AbstractLabelBinding
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.syneza.newgalleryapp.model.DateSelect
import com.syneza.newgalleryapp.model.FileModel
import com.syneza.newgalleryapp.utils.MRecyclerViewFastScroller
import formatting.DateFormats
import app.listeners.ViewUtils
import app.listeners.*
import coil.Coil
import coil.request.ImageRequest
import com.bumptech.glide.signature.ObjectKey
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * dataList is the very list passed in, not a copy. onItemClicked receives the position, the
 * clicked FileModel, the list, the selection mode, the count and the selected items, in that
 * order.
 */
class FilesAdapter(
    val dataList: ArrayList<Any>,
    val onItemClicked: (Int, FileModel, ArrayList<Any>, Boolean, Int, ArrayList<Any>) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), MRecyclerViewFastScroller.OnPopupViewUpdate {

    val logTag = "FilesAdapter"
    /**
     * Both labels are computed once in init and never refreshed, so they stay on the day the
     * adapter was built. Binding and onUpdate match dates against them by exact string equality.
     */
    var todayLabel: String = ""
    var yesterdayLabel: String = ""

    var selectionMode: Boolean = false
    /**
     * Moved in step with selectedItems by toggleSelection, clearSelection and selectAll.
     */
    var selectedCount: Int = 0
    val selectedItems = ArrayList<Any>()

    init {
        try {
            val calendar = Calendar.getInstance()
            val currentDate = calendar.time
            Log.d(logTag, "currentDate: $currentDate")
            // A row only matches a label when its date string was produced with the same pattern
            // as that label.
            todayLabel = SimpleDateFormat("EEE, MMM dd", Locale.US).format(currentDate)
            // Stepping back one calendar day crosses month and year boundaries, e.g. March 1
            // becomes February 28 or 29.
            calendar.add(Calendar.DATE, -1)
            yesterdayLabel = DateFormats.dayFormat.format(calendar.time)

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(logTag, e.message.toString())
        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // View type 0 gives a file cell and 1 gives a date label; any other value falls back to a
        // file cell, matching getItemViewType's default.
        return when (viewType) {
            0 -> FileViewHolder(this,AbstractBadgeBinding.inflate(LayoutInflater.from(parent.context),parent, false))
            1 -> DateViewHolder(this,AbstractLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> {
                FileViewHolder(this,AbstractBadgeBinding.inflate(LayoutInflater.from(parent.context),parent, false))
            }
        }

    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Elements that are neither FileModel nor DateSelect are reported as type 0, so they reach
        // the FileViewHolder branch of onBindViewHolder.
        return when (dataList[position]) {
            is FileModel -> 0
            is DateSelect -> 1
            else -> {
                0
            }
        }



    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FileViewHolder) {
            val fileModel = dataList[position] as FileModel
            // Both positions are rewritten on every bind, so they hold the index the item had when
            // it was last bound, not its index after later list changes.
            fileModel.mPosition = position
            fileModel.adapterPosition = position

            // Only fileType values 1 and 3 load an image here; a null fileType gives null and
            // matches neither branch.
            when (fileModel.fileType?.toInt()) {
                3 -> {
                    holder.binding.tvPlay.visibility = View.VISIBLE
                    // duration is divided into whole seconds before formatting, e.g. 75000 becomes
                    // 75 and shows as 01:15. duration must be non-null, or this line throws before
                    // the try block is reached.
                    holder.binding.tvPlay.text = DateUtils.formatElapsedTime(fileModel.duration!!/1000)
                    try {
                        // Any duration below 1000 truncates to 0 seconds and formats as 00:00,
                        // which selects the Coil branch.
                        var thumb = DateUtils.formatElapsedTime(fileModel.duration!! / 1000)
                        // Zero-length video: load the fallback drawable instead of a frame
                        if (thumb =="00:00"){
                            val context: Context = holder.binding.ivFile.context
                            Coil.imageLoader(context).enqueue(ImageRequest.Builder(context).apply {
                                data(2131231051)
                                target(holder.binding.ivFile)
                            }.build())
                        }else{
                            // Decodes at 200 by 200 with the automatic disk cache strategy and
                            // shows the placeholder until the frame is ready.
                            Glide.with(holder.binding.ivFile)
                                .load(fileModel.filePath)
                                .override(200,200)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .placeholder(2131231668)
                                .centerCrop()
                                .into(holder.binding.ivFile)
                        }
                    } catch (e: Exception) {
                        Log.e("TAG", "video thumb exception: ${e.message}")

                    }
                }
                1 -> {
                    holder.binding.tvPlay.visibility = View.GONE
                    // Unlike the branch above, this one hides tvPlay and adds a signature built
                    // from the file path string, so cached results are also separated by that
                    // string.
                    Glide.with(holder.binding.ivFile)
                        .load(fileModel.filePath)
                        .override(200,200)
                        .placeholder(2131231313)
                        .transform(CircleCrop())
                        .centerCrop()
                        .signature(ObjectKey(fileModel.filePath.toString()))
                        .into(holder.binding.ivFile)
                }
            }

            // Runs after the type-specific load, so for this case it is the last request issued
            // into ivFile. fileSize is compared as text, so only the exact string "0" matches.
            if(fileModel.fileSize=="0"){

                val context: Context = holder.binding.ivFile.context
                Glide.with(context)
                    .load(2131231051)
                    .placeholder(2131231051)
                    .centerCrop()
                    .into(holder.binding.ivFile)
            }


            // The visuals mirror isChecked on every bind because holders are recycled: a holder
            // last used for a checked item must be reset when it is bound to an unchecked one.
            holder.binding.ivChecked.visibility = if (fileModel.isChecked) View.VISIBLE else View.GONE
            if (fileModel.isChecked) holder.binding.frameView.setBackgroundResource(2131230999)
            else holder.binding.frameView.setBackgroundResource(2131230997)

            val adapter = holder.adapter
            // While selecting, exactly one of ivChecked and ivNonChecked is visible per item;
            // outside selection mode the empty indicator is always hidden.
            if (adapter.selectionMode) {
                holder.binding.ivNonChecked.visibility = if (fileModel.isChecked) View.GONE else View.VISIBLE
            } else {
                holder.binding.ivNonChecked.visibility = View.GONE
            }

            // Both listeners capture this bind's position and model, so they stay accurate only
            // while every change to dataList is followed by a notify call that rebinds the
            // affected rows.
            holder.binding.ivFile.setSafeClickListener(action = ItemClickAction(adapter, holder, position, fileModel,0))
            holder.binding.ivFile.setOnLongClickListener(FileLongClickListener(holder, position, adapter, fileModel))
        } else if (holder is DateViewHolder) {
            val dateSelect = dataList[position] as DateSelect
            // Header dates equal to a label are renamed; any other date is shown as stored.
            if (dateSelect.date == holder.adapter.todayLabel) {
                holder.binding.labelView.text = "Today"

            } else if (dateSelect.date == holder.adapter.yesterdayLabel) {
                holder.binding.labelView.text = "Yesterday"
            } else {
                holder.binding.labelView.text = dateSelect.date
            }
        }
    }

    /**
     * Only FileModel rows update the popup, so scrolling over a DateSelect header leaves the
     * previous text in place.
     */
    override fun onUpdate(position: Int, popupTextView: TextView) {
        if (dataList[position] is FileModel) {
            val fileModel = dataList[position] as FileModel

            val timeTextView: String? = fileModel.lastModified?.let {
                // lastModified is converted with toLong, and Date reads the result as milliseconds
                // since the epoch.
                val netDate = java.util.Date(it.toLong())
                DateFormats.dayFormat.format(netDate)

            }
            // A null lastModified gives null here, matches neither label, and the else branch then
            // sets null text.
            if (timeTextView == todayLabel) {
                popupTextView.text = "Today"
            } else if (timeTextView == yesterdayLabel) {
                popupTextView.text = "Yesterday"
            } else {
                // Recomputes the same dayFormat string as timeTextView.
                val timeText = fileModel.lastModified?.let {
                    DateFormats.dayFormat.let { dateFormat ->
                        java.util.Date(it.toLong()).let { netDate ->
                            dateFormat.format(netDate)
                        }
                    }
                }
                popupTextView.text = timeText
            }
        }
    }

    fun getSelectionLabel(): String {
        // The count followed by one space, e.g. 3 selected items give "3 ".
        return "$selectedCount "
    }



    /**
     * Unchecks every FileModel and notifies each of those rows, then zeroes the count, empties
     * selectedItems and stores the requested mode. Notified rows are rebound on a later layout
     * pass, so they read the mode set at the end.
     */
    fun clearSelection(selectionMode: Boolean) {

        var i = 0
        val data = dataList
        Log.e("Tag","rem selection "+data.size)
        while (i < data.size) {

            if (data[i] is FileModel) {
                val folderhHeaderDataModel = data[i] as FileModel
                folderhHeaderDataModel.isChecked = false
                notifyItemChanged(i)

            }
            i++
        }


        selectedCount = 0
        selectedItems.clear()
        this.selectionMode = selectionMode



    }
    fun replaceData(list: List<Any>) {
        // This replaces the contents of the constructor's list in place. Passing dataList itself
        // would leave it empty, because it is cleared before the copy. The selection fields are
        // left unchanged.
        this.dataList.clear()
        this.dataList.addAll(list)
        // Uses a full refresh because rows may have been added, removed or changed type.
        notifyDataSetChanged()
        Log.e("NewPicturesFragment","replaceData: ${list.size}")
    }
    /**
     * Rebuilds the selection from scratch, so items already selected are not added twice. If there
     * are no FileModel rows, selectionMode stays as it was. E.g. rows [date, file, file, date,
     * file] end with selectedCount 3.
     */
    fun selectAll() {
        selectedItems.clear()
        selectedCount = 0
        val data = dataList
        for (i in 0 until data.size) {
            if (data[i] is FileModel) {
                val file = data[i] as FileModel


                    file.isChecked = true
                    selectedItems.add(file)
                    notifyItemChanged(i)
                    selectionMode = true
                    selectedCount = selectedItems.size

            }
        }
    }


}
