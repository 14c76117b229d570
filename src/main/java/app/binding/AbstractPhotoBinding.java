/*
 * Base binding for the item_album layout that keeps a frame, three image views and two text views
 * as public final fields and inflates the layout through DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.syneza.newgalleryapp.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractPhotoBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;

    public final FrameLayout flFolder;
    public final ImageView ivChecked;
    public final ShapeableImageView ivFolder;
    public final ImageView ivNonChecked;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * Arguments are stored in order under other names: frameLayout becomes flFolder, iconView
     * becomes ivChecked, avatarView becomes ivFolder and thumbView becomes ivNonChecked, while the
     * two text views keep their names.
     */
    public AbstractPhotoBinding(@NonNull View view, FrameLayout frameLayout, ImageView iconView, ShapeableImageView avatarView, ImageView thumbView, TextView titleView, TextView subtitleView) {
        super(null, view, 0);
        this.flFolder = frameLayout;
        this.ivChecked = iconView;
        this.ivFolder = avatarView;
        this.ivNonChecked = thumbView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public static AbstractPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_album, parent, attachToParent);
    }
}
