/*
 * Declares two TextViews for the layout R.layout.fragment_hide and a GalleryViewModel field;
 * inflate builds the binding through DataBindingUtil. labelText is stored as tvHide and valueText
 * as tvNo.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.syneza.newgalleryapp.R;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemInfoBaseBinding extends ViewDataBinding {

    /**
     * Assigned in a static block, so it is not a compile-time constant and is read at run time.
     */
    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    public ItemInfoBaseBinding(View _root, TextView labelText, TextView valueText) {
        super(null, _root, 0);

        this.tvHide = labelText;
        this.tvNo = valueText;
    }

    public final TextView tvHide;

    public final TextView tvNo;

    /** Set by HideFragment; the layout binds no expression to it. */
    public app.main.actions.GalleryViewModel viewModel;

    public static ItemInfoBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_hide, parent, attachToParent);
    }
}
