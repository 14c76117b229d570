/*
 * Holds typed references to the lock-folder screen's views, namely the file list, the selection
 * bar and its actions, the header icons, the ad frame, the loading panel and several texts, plus a
 * view model field. FragmentLockFolderFilesBindingImpl passes the views to the protected
 * constructor and reads viewModel in its executeBindings. Two fields repeat views under second
 * names, so each of those names points at the same object as its original.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.main.actions.GalleryViewModel;

import androidx.databinding.ViewDataBinding;


/**
 * Typed views of layout fragment_lock_folder_files (the binding base the screens import).
 */
public abstract class SheetLayoutBinding extends ViewDataBinding {
    public final ConstraintLayout clLoading;

    public final ConstraintLayout clSelection;

    public final View dimView;

    public final FrameLayout flAd;

    public final ImageView ivBack;

    public final ImageView ivModifyPin;

    public final ImageView ivSelectAll;

    public final ImageView ivSelectionCross;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    /**
     * The subclass maps this from tv_loading; textView1 comes from count_text and textView2 from
     * size_text.
     */
    public final TextView textView;

    public final TextView textView1;

    public final TextView textView2;

    public final TextView tvDel;

    public final TextView tvMore;

    public final TextView tvNoFiles;

    public final TextView tvShare;

    public final TextView tvUnLock;

    /**
     * Read on each bind of the subclass; assigning it does not start a bind by itself.
     */
    public GalleryViewModel viewModel;

    /** The callbacks' names for recyclerView and ivSelectAll (the select-all icon). */
    public final RecyclerView rvPictures;

    public final ImageView imageView2;

    protected SheetLayoutBinding(View root, ConstraintLayout clLoading, ConstraintLayout clSelection, View dimView, FrameLayout flAd, ImageView ivBack, ImageView ivModifyPin, ImageView ivSelectAll, ImageView ivSelectionCross, ProgressBar progressBar, RecyclerView recyclerView, TextView textView, TextView textView1, TextView textView2, TextView tvDel, TextView tvMore, TextView tvNoFiles, TextView tvShare, TextView tvUnLock) {
        // One observable field, slot 0, which the subclass fills with viewModel.isLoading through
        // updateRegistration.
        super(null, root, 1);
        this.clLoading = clLoading;
        this.clSelection = clSelection;
        this.dimView = dimView;
        this.flAd = flAd;
        this.ivBack = ivBack;
        this.ivModifyPin = ivModifyPin;
        this.ivSelectAll = ivSelectAll;
        this.ivSelectionCross = ivSelectionCross;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.tvDel = tvDel;
        this.tvMore = tvMore;
        this.tvNoFiles = tvNoFiles;
        this.tvShare = tvShare;
        this.tvUnLock = tvUnLock;
        this.rvPictures = recyclerView;
        this.imageView2 = ivSelectAll;
    }
}
