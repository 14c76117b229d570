package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RenameDialogBaseBinding extends ViewDataBinding {

    /**
     * Assigned in a static block, so this is not a compile-time constant: readers load the field
     * at run time, and it cannot label a switch case.
     */
    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    /**
     * Arguments are positional and filled by RenameDialogBinding from its slots; reorder both
     * together.
     */
    public RenameDialogBaseBinding(View _root, ConstraintLayout dialogLayout, EditText nameInput, View divider, ImageView iconView, TextView cancelButton, TextView okButton, TextView titleText, View bottomDivider) {
        super(null, _root, 0);

        this.dialogLayout = dialogLayout;
        this.nameInput = nameInput;
        this.divider = divider;
        this.iconView = iconView;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.titleText = titleText;
        this.bottomDivider = bottomDivider;
    }

    public final ConstraintLayout dialogLayout;

    public final EditText nameInput;

    public final View divider;

    public final ImageView iconView;

    public final TextView cancelButton;

    public final TextView okButton;

    public final TextView titleText;

    public final View bottomDivider;
}
