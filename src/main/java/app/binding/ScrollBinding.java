/*
 * Base for a binding that caches no views, with a static inflate that builds it from the
 * fragment_permission_description layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.syneza.newgalleryapp.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ScrollBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    public ScrollBinding(View view, int localFieldId, Object component) {
        super(component, view, localFieldId);
    }

    /**
     * DataBindingUtil.inflate takes its return type from inference, so a layout whose binding
     * class is not a ScrollBinding fails with ClassCastException at this return.
     */
    public static ScrollBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_permission_description, parent, attachToParent);
    }
}
