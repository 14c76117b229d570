package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.databinding.ViewDataBinding;

/**
 * Holds a single label view, set once at construction.
 */
public abstract class AbstractLabelBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;

    public final TextView labelView;

    public AbstractLabelBinding(@NonNull View view, TextView labelView) {
        super(null, view, 0);
        this.labelView = labelView;
    }
}
