/*
 * Abstract base for the rename layout's binding. It holds six views as final fields: the root
 * ConstraintLayout, an EditText, a cross ImageView, two TextViews and a divider. A static inflate
 * goes through DataBindingUtil, which returns the concrete binding registered for that layout.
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

public abstract class EditTextBaseBinding extends ViewDataBinding {

    public static final int NO_INDEX;

    public final ConstraintLayout rootLayout;
    public final EditText etRename;
    public final ImageView ivCross;
    public final TextView tvCancel;
    public final TextView tvDone;
    public final View dividerView;

    static {
        NO_INDEX = 0;
    }

    public EditTextBaseBinding(View view, ConstraintLayout ConstraintLayout, EditText editText, ImageView imageView, TextView TextView, TextView TextView2, View view2) {
        // A count of 0 means no local observables are tracked, and no binding component is passed.
        super(null, view, 0);

        this.rootLayout = ConstraintLayout;
        this.etRename = editText;
        this.ivCross = imageView;
        this.tvCancel = TextView;
        this.tvDone = TextView2;
        this.dividerView = view2;
    }

    public static EditTextBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is false, parent only supplies layout params, and the caller must
        // add getRoot() to a view tree itself.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_rename, parent, attachToParent);
    }
}
