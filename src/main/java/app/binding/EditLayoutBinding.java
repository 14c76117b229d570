/*
 * Holds typed references to the new-folder sheet's views: its container, the name field, cancel
 * and done texts, a cross icon and two plain views. FragmentNewFolderBottomSheetBindingImpl passes
 * them to the protected constructor, and inflate builds the binding through DataBindingUtil with
 * no observable fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syneza.newgalleryapp.R;

/**
 * Typed views of layout fragment_new_folder_bottom_sheet (the binding base the screens import).
 */
public abstract class EditLayoutBinding extends ViewDataBinding {
    public final ConstraintLayout clNewFolder;

    public final EditText etFolderName;

    public final View guideline;

    public final ImageView ivCross;

    public final TextView tvCancel;

    public final TextView tvDone;

    public final View view;

    protected EditLayoutBinding(View root, ConstraintLayout clNewFolder, EditText etNewFolder, View guideline, ImageView ivCross, TextView tvCancel, TextView tvDone, View view) {
        super(null, root, 0);
        this.clNewFolder = clNewFolder;
        // The name field arrives as etNewFolder, the view with id et_new_folder, and is exposed
        // under the name etFolderName.
        this.etFolderName = etNewFolder;
        this.guideline = guideline;
        this.ivCross = ivCross;
        this.tvCancel = tvCancel;
        this.tvDone = tvDone;
        this.view = view;
    }

    public static EditLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_new_folder_bottom_sheet, parent, attachToParent);
    }
}
