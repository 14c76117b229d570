/*
 * Inflates a layout resource and builds a PremiumDialogBinding from its children. The inflater
 * itself is the `(LayoutInflater, ViewGroup?, Boolean)` function, so callers can pass it wherever
 * such a factory is expected. Children are looked up one by one, and a binding is returned only
 * when every lookup succeeds. If any child is absent, the lookup stops there and an exception
 * names that child's resource.
 */
package app.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.PremiumDialogBinding
import androidx.viewbinding.ViewBindings

object PremiumDialogBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> PremiumDialogBinding {
    override fun invoke(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bindRoot: Boolean
    ): PremiumDialogBinding {
        // Inflation never attaches to the parent; the parent only supplies layout params.
        // Attaching is done by hand below, only when asked.
        val rootView =
            inflater.inflate(2131558513, viewGroup, false)
        if (bindRoot) {
            // When bindRoot is true the parent must be non-null, or `!!` throws before any lookup
            // happens.
            viewGroup!!.addView(rootView)
        }
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var missingId = 2131361989
        // Each `as T?` cast tolerates a null lookup, but a view of the wrong class throws
        // ClassCastException rather than being reported as missing.
        val linearLayout = ViewBindings.findChildViewById<View>(rootView, 2131361989) as LinearLayout?
        if (linearLayout != null) {
            missingId = 2131362251
            val imageView = ViewBindings.findChildViewById<View>(rootView, 2131362251) as ImageView?
            if (imageView != null) {
                missingId = 2131362261
                if ((ViewBindings.findChildViewById<View>(rootView, 2131362261) as ImageView?) != null) {
                    missingId = 2131362745
                    if ((ViewBindings.findChildViewById<View>(rootView, 2131362745) as ScrollView?) != null) {
                        missingId = 2131362890
                        if ((ViewBindings.findChildViewById<View>(rootView, 2131362890) as TextView?) != null) {
                            missingId = 2131362893
                            val firstTextView = ViewBindings.findChildViewById<View>(rootView, 2131362893) as TextView?
                            if (firstTextView != null) {
                                missingId = 2131362966
                                val secondTextView = ViewBindings.findChildViewById<View>(rootView, 2131362966) as TextView?
                                if (secondTextView != null) {
                                    missingId = 2131362989
                                    val thirdTextView = ViewBindings.findChildViewById<View>(rootView, 2131362989) as TextView?
                                    if (thirdTextView != null) {
                                        missingId = 2131362994
                                        val fourthTextView = ViewBindings.findChildViewById<View>(rootView, 2131362994) as TextView?
                                        if (fourthTextView != null) {
                                            missingId = 2131363020
                                            val childView: View? = ViewBindings.findChildViewById<View>(rootView, 2131363020)
                                            if (childView != null) {
                                                // The root must itself be a ConstraintLayout, or
                                                // this cast throws even after every child was found.
                                                return PremiumDialogBinding(
                                                    rootView as ConstraintLayout,
                                                    linearLayout,
                                                    imageView,
                                                    firstTextView,
                                                    secondTextView,
                                                    thirdTextView,
                                                    fourthTextView,
                                                    childView
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id left in missingId into its full resource name for the
        // message, which is the first lookup that failed.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
