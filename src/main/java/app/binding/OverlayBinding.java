package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.databinding.ViewDataBinding;

public abstract class OverlayBinding extends ViewDataBinding {
    public final ImageView defaultImage;

    public final AppCompatTextView secondaryCount;

    public final AppCompatTextView secondaryImage;

    public final ImageView thumbImage;

    /**
     * Assigned by position: the first ImageView becomes defaultImage and the first
     * AppCompatTextView becomes secondaryCount. Swapping same-typed arguments still compiles.
     */
    public OverlayBinding(View view, ImageView imageView, ImageView imageView2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(null, view, 0);
        this.defaultImage = imageView;
        this.thumbImage = imageView2;
        this.secondaryCount = appCompatTextView;
        this.secondaryImage = appCompatTextView2;
    }
}
