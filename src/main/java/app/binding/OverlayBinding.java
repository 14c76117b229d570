/*
 * Holds final references to four views of an overlay, back and details images and two text
 * actions, assigned once by the constructor with no observed data; note that imageView2 fills
 * ivDetails.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.databinding.ViewDataBinding;

public abstract class OverlayBinding extends ViewDataBinding {
    public final ImageView ivBack;

    public final AppCompatTextView tvSetAs;

    public final AppCompatTextView tvShare;

    public final ImageView ivDetails;

    public OverlayBinding(View view, ImageView imageView, ImageView imageView2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(null, view, 0);
        this.ivBack = imageView;
        this.ivDetails = imageView2;
        this.tvSetAs = appCompatTextView;
        this.tvShare = appCompatTextView2;
    }
}
