package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import databinding.BindingInflater;

/**
 * Holds a title and a subtitle view, both assigned once in the constructor.
 */
public abstract class AbstractTwoLineBinding extends BindingInflater {
    public static final int DEFAULT_FLAG = 0;

    public final TextView titleView;
    public final TextView subtitleView;

    public AbstractTwoLineBinding(@NonNull View view, TextView titleView, TextView subtitleView) {
        super(view, 0, null);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
