package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * A {@link BindingInflater} that provides generic views for a {@link TextView} and a {@link FrameLayout}.
 */
public abstract class TextFrameBinding2 extends ViewDataBinding {

    /**
     * Generic view that allows showing short pieces of text.
     */
    public final TextView titleView;

    /**
     * Generic container for view(s).
     */
    public final FrameLayout container;

    /**
     * Passes DEFAULT_VALUE (0) as the second argument. The subclass supplies titleView and
     * container from its own mapped views.
     */
    public TextFrameBinding2(View rootView, TextView titleView, FrameLayout container) {
        super(null, rootView, DEFAULT_VALUE);
        this.titleView = titleView;
        this.container = container;
    }

    public static final int DEFAULT_VALUE = 0;
}
