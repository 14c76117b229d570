/*
 * Holds the data-binding object for a layout whose only exposed view is its root ConstraintLayout,
 * which a subclass passes in and which is stored in a final field.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBaseBinding extends ViewDataBinding {

    public ContainerBaseBinding(View _root, ConstraintLayout rootLayout) {
        super(null, _root, 0);

        this.rootLayout = rootLayout;
    }

    public final ConstraintLayout rootLayout;
}
