/*
 * Binding for a layout with a ConstraintLayout root and no bound values. It gives ViewBaseBinding
 * zero local observables, touches only the root among the mapped views, and keeps one dirty bit
 * that invalidateAll sets and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class PlayerControlBinding extends ViewBaseBinding {

    /**
     * Eleven ids go to slots 1 to 11, which with the root at slot 0 makes 12 slots.
     */
    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewIdIndices.put(2131362032, 1);
        viewIdIndices.put(2131362285, 2);
        viewIdIndices.put(2131362934, 3);
        viewIdIndices.put(2131362299, 4);
        viewIdIndices.put(2131362316, 5);
        viewIdIndices.put(2131362159, 6);
        viewIdIndices.put(2131362161, 7);
        viewIdIndices.put(2131362996, 8);
        viewIdIndices.put(2131362312, 9);
        viewIdIndices.put(2131362311, 10);
        viewIdIndices.put(2131362308, 11);
    }

    public PlayerControlBinding(View view) {
        // The walk still locates every listed view, although the constructor reads only slot 0.
        this(view, mapBindings(null, view, 12, null, viewIdIndices));
    }

    private PlayerControlBinding(View view, Object[] bindings) {
        // With zero local fields no observable can be registered, so onFieldChange always returns
        // false.
        super(view, 0, null);

        ((ConstraintLayout) bindings[0]).setTag(null);

        // Stores this binding on the root view so it can be looked up later.
        setRootTag(view);

        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
