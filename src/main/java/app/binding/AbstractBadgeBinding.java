/*
 * Base binding for the item_files layout. It keeps five child views as public final fields, and
 * inflate builds the concrete binding through DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.syneza.newgalleryapp.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractBadgeBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;

    public final FrameLayout frameView;
    public final ImageView ivChecked;
    public final ShapeableImageView ivFile;
    public final ImageView ivNonChecked;
    public final AppCompatTextView tvPlay;

    public AbstractBadgeBinding(@NonNull View view, FrameLayout frameView, ImageView iconView, ShapeableImageView avatarView, ImageView thumbView, AppCompatTextView labelView) {
        // The 0 tells ViewDataBinding that this binding tracks no observable fields. Arguments are
        // stored under other names: for example, iconView becomes ivChecked and thumbView becomes
        // ivNonChecked.
        super(null, view, 0);
        this.frameView = frameView;
        this.ivChecked = iconView;
        this.ivFile = avatarView;
        this.ivNonChecked = thumbView;
        this.tvPlay = labelView;
    }

    public static AbstractBadgeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil inflates item_files and returns the binding made for it. When
        // attachToParent is false, parent only supplies layout params and the view is not added.
        return DataBindingUtil.inflate(inflater, R.layout.item_files, parent, attachToParent);
    }
}
