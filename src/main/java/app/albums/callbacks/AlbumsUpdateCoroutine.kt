/*
 * Pushes the fragment's current album list into the adapter, switches between the list and the
 * empty-state text, and then refreshes ads.
 */
package app.albums.callbacks

import android.util.Log
import android.view.View
import app.binding.CardFormBinding
import com.syneza.newgalleryapp.model.DataModel
import com.syneza.newgalleryapp.ui.navigation_fragments.tabs.NewAlbumsFragment

fun AlbumsUpdateCoroutine(
    fragment: NewAlbumsFragment,
    dataModel: DataModel,
    dateSortedList: List<*>
) {
    // With no albums, actionText is shown and listView hidden. The empty state is also forced when
    // both dataModel.file and dateSortedList are empty. For example, 3 albums with both of those
    // lists empty still ends with the empty text shown and the list hidden.
    fragment.adapter?.replaceData(fragment.albums)
    (fragment.binding as CardFormBinding).actionText.visibility = if (fragment.albums.size < 1) View.VISIBLE else View.GONE
    (fragment.binding as CardFormBinding).listView.visibility = if (fragment.albums.size < 1) View.GONE else View.VISIBLE
    if (dataModel.file.size == 0 && dateSortedList.isEmpty()) {
        (fragment.binding as CardFormBinding).actionText.visibility = View.VISIBLE
        (fragment.binding as CardFormBinding).listView.visibility = View.GONE
    }
    Log.e("NewAlbumsFragment", "observeData sizeee: ${fragment.albums.size}")

    fragment.refreshAds()
}
