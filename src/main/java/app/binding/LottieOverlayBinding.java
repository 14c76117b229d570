/*
 * Binding for an overlay layout that binds no expressions. The constructor finds 21 view slots
 * with mapBindings, passes six of them to PairBinding, clears the root's tag and registers itself
 * on the root. Its dirty state is the single bit 0x01, which invalidateAll sets and
 * executeBindings clears, so hasPendingBindings is true from an invalidation until the next pass.
 * No observable is registered, so onFieldChange always returns false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class LottieOverlayBinding extends PairBinding {

    /**
     * Ids go to slots 1 to 20; slot 0 is the LinearLayoutCompat root, found without an entry here.
     */
    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    /**
     * The constructor body overwrites this -1 initializer with 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdIndices.put(2131362027, 1);
        viewIdIndices.put(2131362235, 2);
        viewIdIndices.put(2131362028, 3);
        viewIdIndices.put(2131362957, 4);
        viewIdIndices.put(2131362907, 5);
        viewIdIndices.put(2131362236, 6);
        viewIdIndices.put(2131362898, 7);
        viewIdIndices.put(2131362899, 8);
        viewIdIndices.put(2131362900, 9);
        viewIdIndices.put(2131362908, 10);
        viewIdIndices.put(2131363006, 11);
        viewIdIndices.put(2131362201, 12);
        viewIdIndices.put(2131362031, 13);
        viewIdIndices.put(2131362237, 14);
        viewIdIndices.put(2131362238, 15);
        viewIdIndices.put(2131362323, 16);
        viewIdIndices.put(2131362298, 17);
        viewIdIndices.put(2131362995, 18);
        viewIdIndices.put(2131362926, 19);
        viewIdIndices.put(2131361931, 20);
    }

    public LottieOverlayBinding(View view) {
        // 21 slots: the highest mapped index, 20, plus one.
        this(view, mapBindings(null, view, 21, null, viewIdIndices));
    }

    private LottieOverlayBinding(View view, Object[] bindings) {
        // Passes slots 1, 13, 12, 16, 10 and 11 in the order PairBinding's constructor expects; a
        // different view type at any of these slots throws ClassCastException.
        super(view,
            (ConstraintLayout) bindings[1],
            (ConstraintLayout) bindings[13],
            (FrameLayout) bindings[12],
            (ImageView) bindings[16],
            (TextView) bindings[10],
            (TextView) bindings[11]);

        ((LinearLayoutCompat) bindings[0]).setTag(null);

        // Lets the binding be retrieved later from its root view.
        setRootTag(view);

        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        // Requests the first pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // No view is written; clearing the flag is all a pass does here.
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
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
