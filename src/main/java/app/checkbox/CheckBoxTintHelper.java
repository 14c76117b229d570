package app.checkbox;

import graphics.TintHolder;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public final class CheckBoxTintHelper {
    public final com.google.android.material.checkbox.b_2 checkBox;
    public TintHolder drawable;

    public CheckBoxTintHelper(com.google.android.material.checkbox.b_2 checkBox) {
        super();
        this.checkBox = checkBox;
    }

    // Tints the drawable with the check box's tint color for its current state, if it has one.
    public final void applyTint(final Drawable drawable) {
        final ColorStateList surface = this.checkBox.q;
        // With no tint list the drawable is left unchanged.
        if (surface != null) {
            final int[] array = this.checkBox.u;
            // The default color is used when the state set matches no entry in the list.
            final int defaultColor = surface.getDefaultColor();
            drawables.DrawableTinting.setTint(drawable, surface.getColorForState(array, defaultColor));
        }
    }
}
