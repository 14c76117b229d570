package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.databinding.ViewDataBinding;

/**
 * Holds a title and a subtitle view, both assigned once in the constructor.
 */
public abstract class AbstractTwoLineBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;

    public final TextView titleView;
    public final TextView subtitleView;

    public AbstractTwoLineBinding(@NonNull View view, TextView titleView, TextView subtitleView) {
        super(null, view, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
