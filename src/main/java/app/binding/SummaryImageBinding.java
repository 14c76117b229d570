/*
 * Binds the summary layout. mapBindings fills 7 slots, the root from its layout tag and slots 1 to
 * 6 from the id table, and the constructor casts five of them to the views that SummaryBinding
 * stores. No expressions are bound, so dirtyFlags holds only 0x2 for a pending pass, which the
 * constructor and invalidateAll set and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Binding implementation of {@link SummaryBinding}.
 */
public final class SummaryImageBinding extends SummaryBinding {

    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags = -1L;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(2131362025, 1);
        viewIdToIndex.put(2131362687, 2);
        viewIdToIndex.put(2131362729, 3);
        viewIdToIndex.put(2131363004, 4);
        viewIdToIndex.put(2131362946, 5);
        viewIdToIndex.put(2131362912, 6);
    }

    public SummaryImageBinding(View view) {
        // A mapped view whose type differs from its slot's cast makes the private constructor
        // throw ClassCastException.
        this(view, mapBindings(null, view, 7, null, viewIdToIndex));
    }

    private SummaryImageBinding(View view, Object[] objects) {
        // 7 slots, matching the largest mapped slot 6.
        // Slot 3 becomes contentLayout, 6 primaryText, 5 secondaryText and 4 tertiaryText.
        // Changing a value in viewIdToIndex swaps which text view fills which role.
        super(view, (ConstraintLayout) objects[1], (LinearLayout) objects[3], (AppCompatTextView) objects[6], (AppCompatTextView) objects[5], (AppCompatTextView) objects[4]);
        ((ConstraintLayout) objects[0]).setTag(null);
        // Stores this binding as the root view's tag so DataBindingUtil.getBinding can return it.
        setRootTag(view);
        synchronized (this) {
            // The pending bit keeps hasPendingBindings true until the requested pass clears it.
            dirtyFlags = 0x2L;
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
        // No observables are registered, since SummaryBinding passes a count of 0.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id with false.
        return false;
    }
}
