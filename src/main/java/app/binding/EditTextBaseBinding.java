package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of an edit-text row. It passes a local field count of 0, so no observables are
 * tracked.
 */
public abstract class EditTextBaseBinding extends ViewDataBinding {

    public static final int NO_INDEX;

    public final ConstraintLayout rootLayout;
    public final EditText editText;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final View dividerView;

    static {
        NO_INDEX = 0;
    }

    /**
     * The two TextViews differ only by position, title then subtitle. view2 becomes the divider.
     */
    public EditTextBaseBinding(View view, ConstraintLayout ConstraintLayout, EditText editText, ImageView imageView, TextView TextView, TextView TextView2, View view2) {
        super(null, view, 0);

        this.rootLayout = ConstraintLayout;
        this.editText = editText;
        this.iconView = imageView;
        this.titleView = TextView;
        this.subtitleView = TextView2;
        this.dividerView = view2;
    }

}
