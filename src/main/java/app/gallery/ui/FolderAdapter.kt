/*
 * Shows FolderDetailsModel entries as RecyclerView tiles. For each position it picks one of three
 * tiles: an optional create tile at index 0, a folder whose thumbnail comes from its first file
 * through Coil, or an empty folder. Each tile's click goes to the ItemSelectionCallback with the
 * position, the item, the whole list and selectedFolders. addFolder and replaceData edit dataSet
 * in place and then notify the adapter.
 */
package app.gallery.ui

import android.content.Context
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractPhotoBinding
import app.filemove.AppUtils
import app.listeners.ViewUtils
import app.listeners.*
import app.ui.callbacks2.ItemSelectionCallback
import coil.load
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.model.FolderDetailsModel

class FolderAdapter( var dataSet: ArrayList<FolderDetailsModel>,
                     val context: Context, val showCreateTile:Boolean , val onItemClicked: ItemSelectionCallback

) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val selectedFolders: java.util.ArrayList<FolderDetailsModel> = java.util.ArrayList()
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FolderViewHolder
        val item = dataSet[position]
        // This is reset first because a recycled holder may have hidden flFolder while it showed
        // the create tile.
        viewHolder.binding.flFolder.visibility = View.VISIBLE
        // The create tile still reads dataSet[0], so when showCreateTile is set, index 0 must hold
        // a model whose folder name serves as the tile's label.
        if (viewHolder.adapter.showCreateTile && position == 0) {
            Log.e("Tag", "new folder")
            viewHolder.binding.ivFolder.load(R.drawable.ic_add_folder) {
                crossfade(true)
                placeholder(R.drawable.ic_add_folder)
                error(R.drawable.ic_add_folder)
            }
             viewHolder.binding.flFolder.visibility = View.GONE
            viewHolder.binding.subtitleView.text = item.folder?.name
            viewHolder.binding.titleView.text =   "0 items . 0Kb "
        } else if (item.filesList.isNotEmpty()) {
            if (item.filesList[0].fileType == "1") {
                // Without braces this if governs only the next call: the folder named Favourite
                // loads from filePath, and any other folder loads from fileUri.
                if (item.folder?.name == "Favourite")
                viewHolder.binding.ivFolder.load(item.filesList[0].filePath) {
                    crossfade(true)
                    placeholder(com.syneza.newgalleryapp.R.drawable.ic_folder)
                    error(com.syneza.newgalleryapp.R.drawable.no_internet)
                } else
                viewHolder.binding.ivFolder.load(item.filesList[0].fileUri) {
                    crossfade(true)
                    placeholder(com.syneza.newgalleryapp.R.drawable.ic_folder)
                    error(com.syneza.newgalleryapp.R.drawable.no_internet)
                }
            } else if (item.filesList[0].fileType == "3") {
                try {
                  val duration = item.filesList[0].duration
                    // Milliseconds become whole seconds, so anything under one second formats as
                    // 00:00 and shows the fallback: 850 gives 00:00, while 61000 gives 01:01 and
                    // loads a frame. A null duration throws at !! and lands in the catch.
                    if (DateUtils.formatElapsedTime(duration!!/1000)!="00:00"){
                        viewHolder.binding.ivFolder.load(item.filesList[0].fileUri ) {
                            crossfade(true)
                            decoderFactory(coil.decode.VideoFrameDecoder.Factory())
                            placeholder(com.syneza.newgalleryapp.R.drawable.defaultimage)
                            error(com.syneza.newgalleryapp.R.drawable.no_internet)
                        }
                    }else{
                        viewHolder.binding.ivFolder.load(com.syneza.newgalleryapp.R.drawable.no_internet)
                    }
                } catch (e: Exception) {

                }
            }

            // Here both folder and its name must be non-null; an empty name is labelled External.
            if (item.folder!!.name!!.isNotEmpty()) {
                viewHolder.binding.subtitleView.text = item.folder?.name
            } else {
                viewHolder.binding.subtitleView.text = "External"
            }
            viewHolder.binding.titleView.text =    item.filesList.size.toString()+" items . "+ AppUtils.formatFileSize(item.folderSize.toLong())
            viewHolder.binding.ivChecked.visibility= if (item.isChecked) View.VISIBLE else View.GONE
            viewHolder.binding.ivNonChecked.visibility = View.GONE
        }

        else {
            // A folder with no files loads this numeric resource id directly and shows a fixed 0Kb
            // size.
            viewHolder.binding.ivFolder.load(2131231159) {
                crossfade(true)
            }
            viewHolder.binding.subtitleView.text = item.folder?.name
            viewHolder.binding.titleView.text =   item.filesList.size.toString()+" items . "+"0Kb"
        }

        // absoluteAdapterPosition is read when the click happens, so it reflects inserts made
        // after binding.
        viewHolder.binding.ivFolder.setThrottledClickListener {
          viewHolder.adapter.onItemClicked.invoke(viewHolder.absoluteAdapterPosition, item, dataSet, false, dataSet.size, selectedFolders)
        }
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AbstractPhotoBinding.inflate(inflater, parent, false)
        return FolderViewHolder(this, binding)
    }

    /**
     * With two or more entries the folder is inserted at index 2 and later ones shift down, e.g.
     * size 5 becomes 6 with the new folder third; otherwise it is appended.
     */
    fun addFolder(folderModel:FolderDetailsModel){
            if (dataSet.size>1){
                dataSet.add(2,folderModel)
                notifyItemInserted(2)

            }else{
                dataSet.add(folderModel)
                notifyItemInserted(dataSet.size - 1)

            }

    }
    /**
     * Replaces the contents in place and redraws every row, without item animations.
     */
    fun replaceData(list: List<FolderDetailsModel>) {
        dataSet.clear()
        dataSet.addAll(list)
        Log.e("TAGC","fsize replaceData: "+dataSet.size)

        notifyDataSetChanged()
    }
}
