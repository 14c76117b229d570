/*
 * Holds typed references to the main screen's views: the view pager, the bottom tab bar with its
 * picture and album tabs, the ad frame, the dim view and the loading panel.
 * FragmentMainBindingImpl maps the inflated layout and passes them to the protected constructor;
 * this class has no inflate method of its own.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.syneza.newgalleryapp.utils.PagingViewPager;

import androidx.databinding.ViewDataBinding;


/**
 * Typed views of layout fragment_main (the binding base the screens import).
 */
public abstract class FragmentNewMainBinding extends ViewDataBinding {
    public final ConstraintLayout clBottomTab;

    public final ConstraintLayout clLoading;

    public final View dimView;

    public final FrameLayout flAd;

    public final TextView tvAlbums;

    public final TextView tvPictures;

    public final PagingViewPager viewPager;

    protected FragmentNewMainBinding(View root, ConstraintLayout clBottomTab, ConstraintLayout clLoading, View dimView, FrameLayout flAd, TextView tvAlbums, TextView tvPictures, PagingViewPager viewPager) {
        // No binding component and no observable fields.
        super(null, root, 0);
        this.clBottomTab = clBottomTab;
        this.clLoading = clLoading;
        this.dimView = dimView;
        this.flAd = flAd;
        this.tvAlbums = tvAlbums;
        this.tvPictures = tvPictures;
        this.viewPager = viewPager;
    }
}
