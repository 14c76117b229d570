package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.willy.ratingbar.ScaleRatingBar;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the rating layout views. It passes a local field count of 0, so no observable fields are
 * tracked.
 */
public abstract class RatingItemBaseBinding extends ViewDataBinding {

    public static final int NO_INDEX;

    public final ConstraintLayout rootLayout;
    public final ImageView startImage;
    public final ImageView endImage;
    public final LinearLayoutCompat buttonBar;
    public final ScaleRatingBar ratingBar;
    public final TextView ratingText;

    static {
        // Set once here and always 0.
        NO_INDEX = 0;
    }

    /**
     * The two ImageViews differ only by position: the first becomes startImage and the second
     * endImage.
     */
    public RatingItemBaseBinding(View view, ConstraintLayout ConstraintLayout, ImageView imageView, ImageView imageView2, LinearLayoutCompat LinearLayoutCompat, ScaleRatingBar ScaleRatingBar, TextView TextView) {
        super(null, view, 0);

        this.rootLayout = ConstraintLayout;
        this.startImage = imageView;
        this.endImage = imageView2;
        this.buttonBar = LinearLayoutCompat;
        this.ratingBar = ScaleRatingBar;
        this.ratingText = TextView;
    }

}
