/*
 * Base binding for a list screen that holds eighteen child views as public final fields, among
 * them layouts, dividers, a search field, a progress bar and a RecyclerView. Unlike the other
 * abstract bindings here it has no inflate method, so a concrete subclass must supply every view
 * through the constructor. Several fields take their value from a parameter with a different name,
 * so code that reads a field must go by the assignment, not the parameter name.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractListScreenBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout clNewFolder;
    @NonNull
    public final View dimView;
    @NonNull
    public final View middleDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final FrameLayout flAd;
    @NonNull
    public final View emptyStateView;
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final ProgressBar pb;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView captionView;
    @NonNull
    public final TextView tvCounterPb;
    @NonNull
    public final TextView badgeView;
    @NonNull
    public final View footerDivider;

    /**
     * Arguments fill the fields in order, but five are renamed on the way: footerLayout fills
     * clNewFolder, topDivider fills dimView, containerFrame fills flAd, loadingProgress fills pb
     * and actionView fills tvCounterPb.
     */
    public AbstractListScreenBinding(@NonNull View view,
                                     @NonNull ConstraintLayout rootLayout,
                                     @NonNull ConstraintLayout contentLayout,
                                     @NonNull ConstraintLayout footerLayout,
                                     @NonNull View topDivider,
                                     @NonNull View middleDivider,
                                     @NonNull View bottomDivider,
                                     @NonNull EditText searchInput,
                                     @NonNull FrameLayout containerFrame,
                                     @NonNull View emptyStateView,
                                     @NonNull ImageView thumbnailImage,
                                     @NonNull ProgressBar loadingProgress,
                                     @NonNull RecyclerView listView,
                                     @NonNull TextView titleView,
                                     @NonNull TextView subtitleView,
                                     @NonNull TextView captionView,
                                     @NonNull TextView actionView,
                                     @NonNull TextView badgeView,
                                     @NonNull View footerDivider) {
        // With a local field count of 0 no observable fields are tracked, so field change
        // callbacks never have anything to react to.
        super(null, view, 0);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.clNewFolder = footerLayout;
        this.dimView = topDivider;
        this.middleDivider = middleDivider;
        this.bottomDivider = bottomDivider;
        this.searchInput = searchInput;
        this.flAd = containerFrame;
        this.emptyStateView = emptyStateView;
        this.thumbnailImage = thumbnailImage;
        this.pb = loadingProgress;
        this.listView = listView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
        this.tvCounterPb = actionView;
        this.badgeView = badgeView;
        this.footerDivider = footerDivider;
    }
}
