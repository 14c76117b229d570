package app.binding;

import android.view.View;

import core.BindingInflater;

/**
 * Base with no view fields. It passes localFieldCount and object straight to BindingInflater.
 */
public abstract class ViewBaseBinding extends BindingInflater {

    public ViewBaseBinding(View view, int localFieldCount, Object object) {
        super(view, localFieldCount, object);
    }

}
