/*
 * Binds a date-header item layout with no expressions: a seven-slot views array is filled through
 * VIEW_INDICES, and two TextViews (slots 4 and 5) go to the AbstractTwoLineBinding constructor.
 * The rebind cycle only sets mDirtyFlags to 2L (in the constructor and invalidateAll) and clears
 * it in executeBindings, under this object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public final class ItemDateHeaderBinding extends AbstractTwoLineBinding {

    // view id -> index in the mapped views array
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    static {
        VIEW_INDICES.put(2131362290, 1);
        VIEW_INDICES.put(2131362922, 2);
        VIEW_INDICES.put(2131362921, 3);
        VIEW_INDICES.put(2131362913, 4);
        VIEW_INDICES.put(2131362920, 5);
        VIEW_INDICES.put(2131362234, 6);
    }
    public ItemDateHeaderBinding(View root) {
        this(root, mapBindings(null, root, 7, null, VIEW_INDICES));
    }
    private ItemDateHeaderBinding(View root, Object[] views) {
        // Only views[4] and views[5] are passed on; this class keeps none of the other mapped
        // views in a field.
        super(root, (TextView) views[4], (TextView) views[5]);
        ((ConstraintLayout) views[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
    
    /**
     * Holds -1L until the constructor body sets 2L; hasPendingBindings reports true for any
     * nonzero value.
     */
    public long mDirtyFlags = -1L;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object _localFieldObj, int index) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
