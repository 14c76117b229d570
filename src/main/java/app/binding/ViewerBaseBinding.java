/*
 * Declares the typed views for the viewer screen and stores each in a final field; a subclass
 * passes them in positional order. Two views are reachable under two names each: the ViewPager2 as
 * pager and viewPager, and the FrameLayout as contentFrame and adContainer.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.databinding.ViewDataBinding;

public abstract class ViewerBaseBinding extends ViewDataBinding {

    /**
     * Fields follow position, not parameter name: previousButton becomes ivBack, shareButton
     * ivDetails, moreButton ivFav, titleText tvDel, dateText tvMore, sizeText tvSetAs and pathText
     * tvShare.
     */
    public ViewerBaseBinding(View _root, ConstraintLayout rootLayout, FrameLayout contentFrame, LinearLayoutCompat tabLayout, ViewPager2 pager, ImageView previousButton, ImageView shareButton, ImageView moreButton, AppCompatTextView titleText, AppCompatTextView pageText, AppCompatTextView dateText, AppCompatTextView sizeText, AppCompatTextView pathText) {
        // 0 observable slots: this binding registers no listeners.
        super(null, _root, 0);

        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.tabLayout = tabLayout;
        this.pager = pager;
        this.ivBack = previousButton;
        this.ivDetails = shareButton;
        this.ivFav = moreButton;
        this.tvDel = titleText;
        this.pageText = pageText;
        this.tvMore = dateText;
        this.tvSetAs = sizeText;
        this.tvShare = pathText;
        this.viewPager = pager;
        this.adContainer = contentFrame;
    }

    public final ConstraintLayout rootLayout;

    public final FrameLayout contentFrame;

    public final LinearLayoutCompat tabLayout;

    public final ViewPager2 pager;

    public final ImageView ivBack;

    public final ImageView ivDetails;

    public final ImageView ivFav;

    public final AppCompatTextView tvDel;

    public final AppCompatTextView pageText;

    public final AppCompatTextView tvMore;

    public final AppCompatTextView tvSetAs;

    public final AppCompatTextView tvShare;

    /** The pager under the name CopyOfNewImageViewerFragment reads. */
    public final ViewPager2 viewPager;

    /** The ad frame (contentFrame) under the name CopyOfNewImageViewerFragment reads. */
    public final FrameLayout adContainer;
}
