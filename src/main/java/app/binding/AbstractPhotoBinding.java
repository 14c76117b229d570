package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the six photo-item views. They are final and fixed at construction.
 */
public abstract class AbstractPhotoBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;

    public final FrameLayout frameLayout;
    public final ImageView iconView;
    public final ShapeableImageView avatarView;
    public final ImageView thumbView;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * Subclasses pass views already cast from their mapped slots; each is stored as given, with no
     * null check.
     */
    public AbstractPhotoBinding(@NonNull View view, FrameLayout frameLayout, ImageView iconView, ShapeableImageView avatarView, ImageView thumbView, TextView titleView, TextView subtitleView) {
        super(null, view, 0);
        this.frameLayout = frameLayout;
        this.iconView = iconView;
        this.avatarView = avatarView;
        this.thumbView = thumbView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
