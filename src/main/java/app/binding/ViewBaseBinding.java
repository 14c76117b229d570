/*
 * Abstract base that forwards a root view, an observable slot count and a binding component to
 * ViewDataBinding, and holds no views of its own.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewBaseBinding extends ViewDataBinding {

    public ViewBaseBinding(View view, int localFieldCount, Object object) {
        // ViewDataBinding takes the component first and the count last, so the arguments are
        // reordered here.
        super(object, view, localFieldCount);
    }

}
