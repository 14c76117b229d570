package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import core.BindingInflater;

/**
 * Passes a local field count of 2, while the other bases here pass 0. Subclasses may therefore use
 * slots 0 and 1.
 */
public abstract class ContainerBaseBinding2 extends BindingInflater {

    public final ConstraintLayout rootLayout;
    public final TextView labelView;
    public final View dividerView;

    public ContainerBaseBinding2(View view, ConstraintLayout ConstraintLayout, TextView TextView, View view2) {
        super(view, 2, null);

        this.rootLayout = ConstraintLayout;
        this.labelView = TextView;
        this.dividerView = view2;
    }

}
