/*
 * Declares the typed views for the layout R.layout.fragment_forgot: a root ConstraintLayout, an
 * EditText, two plain Views, an ImageView and three TextViews, each copied into a final field.
 * inflate builds the binding through DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.syneza.newgalleryapp.R;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RenameDialogBaseBinding extends ViewDataBinding {

    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    /**
     * Fields follow position, not parameter name: nameInput is stored as etYouAnswer, iconView as
     * ivCross, cancelButton as tvCancel and okButton as tvDone.
     */
    public RenameDialogBaseBinding(View _root, ConstraintLayout dialogLayout, EditText nameInput, View divider, ImageView iconView, TextView cancelButton, TextView okButton, TextView titleText, View bottomDivider) {
        super(null, _root, 0);

        this.dialogLayout = dialogLayout;
        this.etYouAnswer = nameInput;
        this.divider = divider;
        this.ivCross = iconView;
        this.tvCancel = cancelButton;
        this.tvDone = okButton;
        this.titleText = titleText;
        this.bottomDivider = bottomDivider;
    }

    public final ConstraintLayout dialogLayout;

    public final EditText etYouAnswer;

    public final View divider;

    public final ImageView ivCross;

    public final TextView tvCancel;

    public final TextView tvDone;

    public final TextView titleText;

    public final View bottomDivider;

    /**
     * With attachToParent true, the inflated root is added to parent; the result's type depends on
     * the binding class registered for the layout.
     */
    public static RenameDialogBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_forgot, parent, attachToParent);
    }
}
