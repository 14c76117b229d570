/*
 * Abstract base for the rate-us layout binding. It holds six views as final fields, among them a
 * ScaleRatingBar, keeps a view model reference set through a plain setter, and offers a static
 * inflate through DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.syneza.newgalleryapp.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.willy.ratingbar.ScaleRatingBar;

import androidx.databinding.ViewDataBinding;

public abstract class RatingItemBaseBinding extends ViewDataBinding {

    public static final int NO_INDEX;

    public final ConstraintLayout rootLayout;
    public final ImageView ivCross;
    public final ImageView endImage;
    public final LinearLayoutCompat llRateUs;
    public final ScaleRatingBar ratingBar;
    public final TextView ratingText;

    static {
        NO_INDEX = 0;
    }

    public RatingItemBaseBinding(View view, ConstraintLayout ConstraintLayout, ImageView imageView, ImageView imageView2, LinearLayoutCompat LinearLayoutCompat, ScaleRatingBar ScaleRatingBar, TextView TextView) {
        // No local observables and no component are passed.
        super(null, view, 0);

        this.rootLayout = ConstraintLayout;
        this.ivCross = imageView;
        this.endImage = imageView2;
        this.llRateUs = LinearLayoutCompat;
        this.ratingBar = ScaleRatingBar;
        this.ratingText = TextView;
    }

    /** The layout variable viewModel (the sheet's GalleryViewModel); the layout binds no expression to it. */
    protected Object mViewModel;

    /**
     * Only stores the reference: it sets no dirty bit and requests no rebind.
     * RatingItemBinding.setVariable returns false for every id, so this setter is how a caller
     * supplies the value.
     */
    public void setViewModel(Object viewModel) {
        mViewModel = viewModel;
    }

    public Object getViewModel() {
        return mViewModel;
    }

    public static RatingItemBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is false, the caller must add getRoot() to parent itself, while
        // parent still provides the layout params.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_rateus, parent, attachToParent);
    }
}
