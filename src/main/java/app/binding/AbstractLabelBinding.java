package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import databinding.BindingInflater;

/**
 * Holds a single label view, set once at construction.
 */
public abstract class AbstractLabelBinding extends BindingInflater {
    public static final int DEFAULT_FLAG = 0;

    public final TextView labelView;

    public AbstractLabelBinding(@NonNull View view, TextView labelView) {
        super(view, 0, null);
        this.labelView = labelView;
    }
}
