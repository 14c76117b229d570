package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import X.o_2;

public abstract class ContainerBaseBinding extends o_2 {

    /**
     * Exposes only the root ConstraintLayout; no other view is bound.
     */
    public ContainerBaseBinding(View _root, ConstraintLayout rootLayout) {
        super(_root, 0, null);

        this.rootLayout = rootLayout;
    }

    public final ConstraintLayout rootLayout;
}
