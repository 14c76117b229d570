package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.syneza.newgalleryapp.R;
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
    public final TextView btnDone;

    /**
     * Generic container for view(s).
     */
    public final FrameLayout flAd;

    /**
     * Passes DEFAULT_VALUE (0) as the second argument. The subclass supplies titleView and
     * container from its own mapped views.
     */
    public TextFrameBinding2(View rootView, TextView titleView, FrameLayout container) {
        super(null, rootView, DEFAULT_VALUE);
        this.btnDone = titleView;
        this.flAd = container;
    }

    public static final int DEFAULT_VALUE = 0;

    public static TextFrameBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.exit_dialog_fragment, parent, attachToParent);
    }
}
