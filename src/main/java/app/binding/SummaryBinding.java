package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.syneza.newgalleryapp.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

/**
 * A {@link BindingInflater} that provides generic views for displaying summary data.
 */
public abstract class SummaryBinding extends ViewDataBinding {

    /**
     * Main layout.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Generic layout that holds content views.
     */
    public final LinearLayout rgWallpaper;

    /**
     * Text view that displays the primary data.
     */
    public final AppCompatTextView tvBoth;

    /**
     * Text view that displays the secondary data.
     */
    public final AppCompatTextView tvLockScreen;

    /**
     * Text view that displays the tertiary data.
     */
    public final AppCompatTextView tvWallpaper;

    /**
     * Stores views already resolved by the subclass; none is looked up here.
     */
    public SummaryBinding(View rootView, ConstraintLayout rootLayout,
                             LinearLayout contentLayout, AppCompatTextView primaryText,
                             AppCompatTextView secondaryText, AppCompatTextView tertiaryText) {
        // Passes 0 as the second argument. The only subclass in this package, SummaryImageBinding,
        // handles no observable index in onFieldChange.
        super(null, rootView, DEFAULT_VALUE);
        this.rootLayout = rootLayout;
        this.rgWallpaper = contentLayout;
        this.tvBoth = primaryText;
        this.tvLockScreen = secondaryText;
        this.tvWallpaper = tertiaryText;
    }

    public static final int DEFAULT_VALUE = 0;

    /** The view model the layout is given (SetWallpaperFragment sets it). */
    public app.main.actions.GalleryViewModel viewModel;

    public static SummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_set_wallpaper, parent, attachToParent);
    }
}
