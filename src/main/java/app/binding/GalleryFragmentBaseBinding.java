/*
 * Declares the typed view references for the gallery screen layout and its GalleryViewModel slot,
 * filled once by a concrete subclass that maps the inflated views and passes them in positional
 * order. The constructor copies each argument into a final field, and four views are stored under
 * two fields each, so either name reaches the same object. The subclass implements setViewModel
 * and uses the two observable slots reserved in super to react to changes in the view model's
 * loading flag and text field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.main.actions.GalleryViewModel;

import androidx.databinding.ViewDataBinding;

import com.syneza.newgalleryapp.utils.MRecyclerViewFastScroller;

public abstract class GalleryFragmentBaseBinding extends ViewDataBinding {

    /**
     * Arguments match fields by position, not by name: several parameters land in fields with
     * other names (sortButton into ivBack, filterButton into ivCamera, selectText into tvDel). Any
     * change to this order must be mirrored in the subclass's views[] indices.
     */
    public GalleryFragmentBaseBinding(View _root, ConstraintLayout containerLayout, ConstraintLayout emptyLayout, LinearLayoutCompat selectionBar, View dividerView, MRecyclerViewFastScroller fastScroller, FrameLayout progressFrame, ImageView sortButton, ImageView filterButton, ImageView searchButton, ImageView menuButton, ImageView backButton, ImageView cameraButton, LinearLayoutCompat actionBar, ProgressBar loadingProgress, RecyclerView photoList, TextView titleText, TextView dateText, TextView countText, TextView sizeText, AppCompatTextView selectText, AppCompatTextView deleteText, AppCompatTextView moveText, AppCompatTextView shareText, TextView emptyText, AppCompatTextView tipText) {
        // The 2 reserves two observable-listener slots, which the subclass fills through
        // updateRegistration(0, ...) and updateRegistration(1, ...).
        super(null, _root, 2);

        this.containerLayout = containerLayout;
        this.clLoading = emptyLayout;
        this.selectionBar = selectionBar;
        this.dimView = dividerView;
        this.fastScroller = fastScroller;
        this.flAd = progressFrame;
        this.ivBack = sortButton;
        this.ivCamera = filterButton;
        this.ivFilter = searchButton;
        this.ivMore = menuButton;
        this.backButton = backButton;
        this.ivSelectionCross = cameraButton;
        this.actionBar = actionBar;
        this.loadingProgress = loadingProgress;
        this.rvPictures = photoList;
        this.titleText = titleText;
        this.tvLoading = dateText;
        this.countText = countText;
        this.sizeText = sizeText;
        this.tvDel = selectText;
        this.tvLock = deleteText;
        this.tvMore = moveText;
        this.tvNoFiles = shareText;
        this.emptyText = emptyText;
        this.tvShare = tipText;
        // These alias assignments reuse arguments already stored above, so each pair of fields
        // always holds the same view instance.
        this.emptyLayout = emptyLayout;
        this.ivSelectAll = backButton;
        this.photoList = photoList;
        this.dateText = dateText;
    }

    /** Names the screens' handlers use for views above: emptyLayout = clLoading, ivSelectAll = backButton, photoList = rvPictures, dateText = tvLoading. */
    public final ConstraintLayout emptyLayout;

    public final ImageView ivSelectAll;

    public final RecyclerView photoList;

    public final TextView dateText;

    public final ConstraintLayout containerLayout;

    public final ConstraintLayout clLoading;

    public final LinearLayoutCompat selectionBar;

    public final View dimView;

    public final MRecyclerViewFastScroller fastScroller;

    public final FrameLayout flAd;

    public final ImageView ivBack;

    public final ImageView ivCamera;

    public final ImageView ivFilter;

    public final ImageView ivMore;

    public final ImageView backButton;

    public final ImageView ivSelectionCross;

    public final LinearLayoutCompat actionBar;

    public final ProgressBar loadingProgress;

    public final RecyclerView rvPictures;

    public final TextView titleText;

    public final TextView tvLoading;

    public final TextView countText;

    public final TextView sizeText;

    public final AppCompatTextView tvDel;

    public final AppCompatTextView tvLock;

    public final AppCompatTextView tvMore;

    public final AppCompatTextView tvNoFiles;

    public final TextView emptyText;

    public final AppCompatTextView tvShare;

    /**
     * Not final and may be null; the subclass's setViewModel writes it, and executeBindings copies
     * it into a local before use.
     */
    public GalleryViewModel viewModel;

    public abstract void setViewModel(GalleryViewModel viewModel);
}
