/*
 * Binds the two-text layout declared by ItemInfoBaseBinding, which has no expressions: a
 * seven-slot views array is filled through VIEW_INDICES, and slots 5 and 4 go to the base class.
 * mDirtyFlags is set to 2L on construction and by invalidateAll, and executeBindings sets it back
 * to 0, all under this object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public final class ItemInfoBinding extends ItemInfoBaseBinding {

    // view id -> index in the mapped views array
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    static {
        VIEW_INDICES.put(2131362290, 1);
        VIEW_INDICES.put(2131362922, 2);
        VIEW_INDICES.put(2131362921, 3);
        VIEW_INDICES.put(2131362954, 4);
        VIEW_INDICES.put(2131362940, 5);
        VIEW_INDICES.put(2131362234, 6);
    }
    public ItemInfoBinding(View root) {
        this(root, mapBindings(null, root, 7, null, VIEW_INDICES));
    }
    private ItemInfoBinding(View root, Object[] views) {
        // views[5] is passed first, so it becomes tvHide; views[4] becomes tvNo.
        super(root, (TextView) views[5], (TextView) views[4]);
        ((ConstraintLayout) views[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
    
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
        // The base class's viewModel is a plain field, and this setter neither reads nor writes
        // it.
        return false;
    }
}
