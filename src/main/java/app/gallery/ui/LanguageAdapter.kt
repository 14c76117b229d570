/*
 * Shows each language as a row with its flag and name, highlighting the row whose position equals
 * selectedPosition. Binding sets the flag, text and selected state per row; a tap moves
 * selectedPosition and asks the adapter to rebind the old and new rows, so only one row stays
 * highlighted. onCreateViewHolder inflates the row and resolves its four child views by ID before
 * wrapping them in a LanguageItemBinding.
 */
package app.gallery.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.listeners.*
import app.binding.LanguageItemBinding
import com.example.downloader.ui.selectlanguage.model.Language
import com.google.android.material.imageview.ShapeableImageView

class LanguageAdapter(
    val languages: List<Language>,
): RecyclerView.Adapter<LanguageViewHolder>() {
    /**
     * Starts at 0, so the first language is highlighted before any tap.
     */
    var selectedPosition = 0

    override fun getItemCount(): Int {
        return languages.size
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val language = languages[position]

        holder.run{
            binding.run{
                imageViewFlag.visibility = View.VISIBLE
                imageViewFlag.setImageResource(language.flag)
                mobile.text = language.language
                selectedIcon.isSelected = absoluteAdapterPosition == selectedPosition
                selectedIcon.isSelected = absoluteAdapterPosition == selectedPosition


                root.setSafeClickListener{
                    // The old row is notified before selectedPosition changes so it rebinds
                    // unselected; e.g. moving from row 0 to row 3 redraws rows 0 and 3.
                    val oldSelectedItem = selectedPosition
                    notifyItemChanged(oldSelectedItem)
                    // Read at click time, so it is the row's current position even if rows moved
                    // after binding.
                    selectedPosition = absoluteAdapterPosition
                    notifyItemChanged(selectedPosition)

                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558527, parent, false)
        // Resolves the item's child views and fails on the first one that is missing
        var missingId = 2131361974
        val childView: View? = ViewBindings.findChildViewById<View>(view, 2131361974)
        if (childView != null) {
            missingId = 2131362265
            val flagView = ViewBindings.findChildViewById<View>(view, 2131362265) as ShapeableImageView?
            if (flagView != null) {
                missingId = 2131362267
                val selectedView = ViewBindings.findChildViewById<View>(view, 2131362267) as ImageView?
                if (selectedView != null) {
                    missingId = 2131362849
                    val languageText = ViewBindings.findChildViewById<View>(view, 2131362849) as TextView?
                    if (languageText != null) {
                        val itemLayout = LanguageItemBinding(view as ConstraintLayout, childView, flagView, selectedView, languageText)
                        return LanguageViewHolder(this, itemLayout)
                    }
                }
            }
        }
        // missingId is set just before each lookup, so here it names the view whose lookup
        // returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
