/*
 * Sets how many grid columns each list position spans: entries that are DateSelect headers span
 * dateSpanSize columns and every other entry spans one. The type argument picks which fragment's
 * adapter list is read, so the fragment passed in must be the class that type expects or the cast
 * throws.
 */
package app.ui.callbacks2

import androidx.recyclerview.widget.GridLayoutManager
import com.syneza.newgalleryapp.base.BaseFragment2
import com.syneza.newgalleryapp.model.DateSelect
import com.syneza.newgalleryapp.ui.navigation_fragments.LockFolderFilesFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.NewCopiedFilesFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.NewFolderFilesFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.tabs.NewPicturesFragment

class DateSpanSizeLookup(private val fragment: BaseFragment2<*>, private val dateSpanSize : Int,
                         private val type: Int) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
            // Types 0, 1 and 2 read the lock, copied and folder fragments; any other value reads
            // the pictures fragment. The position must be a valid index into that adapter's
            // dataList, and the adapter must not be null.
            return if(type == 0){
                if (((fragment as LockFolderFilesFragment).fileAdapter!!.dataList[position]) is DateSelect) dateSpanSize else 1
            } else if(type == 1){
                if (((fragment as NewCopiedFilesFragment).fileAdapter!!.dataList[position]) is DateSelect) dateSpanSize else 1
            }
            else if(type == 2){
                if (((fragment as NewFolderFilesFragment).adapter!!.dataList[position]) is DateSelect) dateSpanSize else 1
            }
            else {
               if (((fragment as NewPicturesFragment).pictureAdapter!!.dataList[position]) is DateSelect) dateSpanSize else 1
            }


    }
}
