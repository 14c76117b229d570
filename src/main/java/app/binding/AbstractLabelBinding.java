/*
 * Base binding for the item_date layout that exposes its single TextView and inflates the layout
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

public abstract class AbstractLabelBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;

    public final TextView labelView;

    public AbstractLabelBinding(@NonNull View view, TextView labelView) {
        // A local field count of 0 means the binding watches no observable fields.
        super(null, view, 0);
        this.labelView = labelView;
    }

    public static AbstractLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_date, parent, attachToParent);
    }
}
