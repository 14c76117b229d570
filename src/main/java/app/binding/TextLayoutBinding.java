/*
 * Holds typed references to the permission screen's title and settings texts.
 * FragmentManagePermissionBindingImpl passes them to the protected constructor, and inflate builds
 * the binding through DataBindingUtil; no fields are observed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syneza.newgalleryapp.R;

/**
 * Typed views of layout fragment_manage_permission (the binding base the screens import).
 */
public abstract class TextLayoutBinding extends ViewDataBinding {
    public final TextView titleText;

    public final TextView tvSettings;

    protected TextLayoutBinding(View root, TextView titleText, TextView tvSettings) {
        super(null, root, 0);
        this.titleText = titleText;
        this.tvSettings = tvSettings;
    }

    /**
     * With attachToParent false, parent only supplies layout parameters for the inflated root.
     */
    public static TextLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_manage_permission, parent, attachToParent);
    }
}
