/*
 * Base binding for the fragment_delete layout, holding two TextViews and inflating the layout
 * through DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.syneza.newgalleryapp.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractTwoLineBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;

    public final TextView tvCancel;
    public final TextView tvDel;

    /**
     * titleView is stored as tvCancel and subtitleView as tvDel, so the field names, not the
     * parameter names, show where each view ends up.
     */
    public AbstractTwoLineBinding(@NonNull View view, TextView titleView, TextView subtitleView) {
        super(null, view, 0);
        this.tvCancel = titleView;
        this.tvDel = subtitleView;
    }

    public static AbstractTwoLineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_delete, parent, attachToParent);
    }
}
