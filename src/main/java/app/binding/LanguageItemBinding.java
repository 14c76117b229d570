/*
 * Holds the views of one language row: the row background, a shaped flag image, a selection icon
 * and the text named mobile. The constructor only stores the views it is given, so the caller
 * finds them, and getRoot returns the top ConstraintLayout, which stays private so the root is
 * reached only through the ViewBinding contract.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/** View binding of one row of the language list (layout language_item), built by LanguageAdapter. */
public final class LanguageItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View rowBackground;
    @NonNull
    public final ShapeableImageView imageViewFlag;
    @NonNull
    public final ImageView selectedIcon;
    @NonNull
    public final TextView mobile;

    public LanguageItemBinding(@NonNull ConstraintLayout rootView, @NonNull View rowBackground,
            @NonNull ShapeableImageView imageViewFlag, @NonNull ImageView selectedIcon, @NonNull TextView mobile) {
        this.rootView = rootView;
        this.rowBackground = rowBackground;
        this.imageViewFlag = imageViewFlag;
        this.selectedIcon = selectedIcon;
        this.mobile = mobile;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
