/*
 * Base binding that holds three views of one layout (a ConstraintLayout, a TextView and a divider
 * View) as final fields for a subclass to supply, and declares no bindings of its own.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBaseBinding2 extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final TextView labelView;
    public final View dividerView;

    public ContainerBaseBinding2(View view, ConstraintLayout ConstraintLayout, TextView TextView, View view2) {
        // Reserves two local observable slots in ViewDataBinding; the first argument is the
        // binding component, and here there is none.
        super(null, view, 2);

        this.rootLayout = ConstraintLayout;
        this.labelView = TextView;
        this.dividerView = view2;
    }

}
