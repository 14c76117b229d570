package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ScrollBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Forwards both arguments unchanged. ScrollBindingImpl passes 0 and null.
     */
    public ScrollBinding(View view, int localFieldId, Object component) {
        super(component, view, localFieldId);
    }
}
