/*
 * Binding for a layout with a ConstraintLayout root and no bound values. mapBindings locates five
 * slots and slots 1 to 4 go to SimpleFrameBaseBinding. The root's tag is then cleared and the
 * binding registers itself on the root. One dirty bit, set by invalidateAll and cleared by
 * executeBindings, is all the state it keeps.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SimpleItemBinding extends SimpleFrameBaseBinding {

    /**
     * Ids go to slots 1 to 4; slot 0 is the root.
     */
    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewIdIndices.put(2131362203, 1);
        viewIdIndices.put(2131362362, 2);
        viewIdIndices.put(2131362324, 3);
        viewIdIndices.put(2131362991, 4);
    }

    public SimpleItemBinding(View view) {
        // Five slots: the highest index, 4, plus one.
        this(view, mapBindings(null, view, 5, null, viewIdIndices));
    }

    private SimpleItemBinding(View view, Object[] bindings) {
        // Slots are passed as 1, 3, 2, 4 because the base constructor takes the FrameLayout,
        // ImageView, LinearLayoutCompat and TextView in that order.
        super(view,
            (FrameLayout) bindings[1],
            (ImageView) bindings[3],
            (LinearLayoutCompat) bindings[2],
            (TextView) bindings[4]);

        ((ConstraintLayout) bindings[0]).setTag(null);

        // Records this binding on the root view for later lookup.
        setRootTag(view);

        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        // Requests the first pass, which only clears the flag.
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
