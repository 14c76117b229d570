/*
 * Reacts to edits of the search input field, with mode deciding which callback acts. Mode 0
 * filters the albums after each edit, puts the matches into the adapter and switches between the
 * list and the empty text. Any other mode only shows or hides iconTwo as the field gains or loses
 * text.
 */
package app.albums.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.binding.CardFormBinding
import com.syneza.newgalleryapp.model.FolderDetailsModel
import com.syneza.newgalleryapp.ui.navigation_fragments.tabs.NewAlbumsFragment

class SearchTextWatcher(
    private val fragment: NewAlbumsFragment,
    private val mode: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // In modes other than 0, iconTwo is shown while the field holds any text and hidden when
        // it is empty. s is forced non-null here.
        when (mode) {
            0 -> {}

            else -> (fragment.binding as CardFormBinding).iconTwo.visibility =
                if (s!!.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            0 -> {
                // Matching is a case-insensitive substring test on the folder name, and albums
                // whose folder or name is null are left out. For example, "cam" matches "Camera"
                // and "MyCam" but not "Photos". An empty query matches every album that has a
                // name.
                val query = s.toString()
                val filteredList = ArrayList<FolderDetailsModel>()
                for (album in fragment.albums) {
                    val name = album.folder?.name
                    if (name != null && name.contains(
                            query,
                            true
                        )
                    ) {
                        filteredList.add(album)
                    }
                }
                // Only the adapter's dataSet takes the filtered list; fragment.albums is not
                // changed here, so a later, shorter query filters the full list again.
                fragment.adapter?.run {
                    dataSet =
                        filteredList
                    notifyDataSetChanged()
                }

                (fragment.binding as CardFormBinding).actionText.visibility = if (filteredList.size < 1) View.VISIBLE else View.GONE
                (fragment.binding as CardFormBinding).listView.visibility = if (filteredList.size < 1) View.GONE else View.VISIBLE

                fragment.refreshAds()
            }
        }
    }
}
