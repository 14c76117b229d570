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

/**
 * Exposes the gallery screen's views and its view model; the subclass supplies each view from its
 * mapped slots and does the binding.
 */
public abstract class GalleryFragmentBaseBinding extends ViewDataBinding {

    /**
     * Arguments are positional. GalleryFragmentBinding passes slots in exactly this order, so
     * adding, removing or reordering a parameter means changing that call too, or a view lands in
     * the wrong field or a cast fails.
     */
    public GalleryFragmentBaseBinding(View _root, ConstraintLayout containerLayout, ConstraintLayout emptyLayout, LinearLayoutCompat selectionBar, View dividerView, MRecyclerViewFastScroller fastScroller, FrameLayout progressFrame, ImageView sortButton, ImageView filterButton, ImageView searchButton, ImageView menuButton, ImageView backButton, ImageView cameraButton, LinearLayoutCompat actionBar, ProgressBar loadingProgress, RecyclerView photoList, TextView titleText, TextView dateText, TextView countText, TextView sizeText, AppCompatTextView selectText, AppCompatTextView deleteText, AppCompatTextView moveText, AppCompatTextView shareText, TextView emptyText, AppCompatTextView tipText) {
        super(null, _root, 2);

        this.containerLayout = containerLayout;
        this.emptyLayout = emptyLayout;
        this.selectionBar = selectionBar;
        this.dividerView = dividerView;
        this.fastScroller = fastScroller;
        this.progressFrame = progressFrame;
        this.sortButton = sortButton;
        this.filterButton = filterButton;
        this.searchButton = searchButton;
        this.menuButton = menuButton;
        this.backButton = backButton;
        this.cameraButton = cameraButton;
        this.actionBar = actionBar;
        this.loadingProgress = loadingProgress;
        this.photoList = photoList;
        this.titleText = titleText;
        this.dateText = dateText;
        this.countText = countText;
        this.sizeText = sizeText;
        this.selectText = selectText;
        this.deleteText = deleteText;
        this.moveText = moveText;
        this.shareText = shareText;
        this.emptyText = emptyText;
        this.tipText = tipText;
    }

    public final ConstraintLayout containerLayout;

    public final ConstraintLayout emptyLayout;

    public final LinearLayoutCompat selectionBar;

    public final View dividerView;

    public final MRecyclerViewFastScroller fastScroller;

    public final FrameLayout progressFrame;

    public final ImageView sortButton;

    public final ImageView filterButton;

    public final ImageView searchButton;

    public final ImageView menuButton;

    public final ImageView backButton;

    public final ImageView cameraButton;

    public final LinearLayoutCompat actionBar;

    public final ProgressBar loadingProgress;

    public final RecyclerView photoList;

    public final TextView titleText;

    public final TextView dateText;

    public final TextView countText;

    public final TextView sizeText;

    public final AppCompatTextView selectText;

    public final AppCompatTextView deleteText;

    public final AppCompatTextView moveText;

    public final AppCompatTextView shareText;

    public final TextView emptyText;

    public final AppCompatTextView tipText;

    /**
     * Not final: set through setViewModel and read once per binding pass. Null is allowed; the
     * pass then treats loading as false and passes null as the empty text.
     */
    public GalleryViewModel viewModel;

    public abstract void setViewModel(GalleryViewModel viewModel);
}
