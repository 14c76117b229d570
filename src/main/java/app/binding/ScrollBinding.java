package app.binding;

import android.view.View;

import X.o_2;

public abstract class ScrollBinding extends o_2 {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Forwards both arguments unchanged. ScrollBindingImpl passes 0 and null.
     */
    public ScrollBinding(View view, int localFieldId, Object component) {
        super(view, localFieldId, component);
    }
}
