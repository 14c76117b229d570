/*
 * Binds a layout rooted at a LinearLayoutCompat that has two id-mapped views. Slot 1 becomes the
 * FrameLayout container and slot 2 the TextView, so the slot order is the reverse of the
 * superclass parameter order. dirtyFlags holds one bit, 0x1, which the constructor and
 * invalidateAll set and executeBindings clears, since there are no expressions to apply.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.databinding.ViewDataBinding;

/**
 * {@link TextFrameBinding2} with the root layout set to be a {@link LinearLayoutCompat}.
 */
public final class ItemBinding extends TextFrameBinding2 {

    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags = -1L;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(2131362194, 1);
        viewIdToIndex.put(2131361990, 2);
    }

    public ItemBinding(View view) {
        // Three slots: the root at 0, found through its layout tag, and the two id-mapped views.
        this(view, mapBindings(null, view, 3, null, viewIdToIndex));
    }

    private ItemBinding(View view, Object[] objects) {
        super(view, (TextView) objects[2], (FrameLayout) objects[1]);
        ((LinearLayoutCompat) objects[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            // The pending bit keeps hasPendingBindings true until the requested pass clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int index, Object observable, int offset) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variables.
        return false;
    }
}
