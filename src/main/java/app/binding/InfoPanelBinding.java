/*
 * Binds the info layout, which has no expressions: the constructor finds views through
 * VIEW_INDICES into a 24-slot array, passes 13 of them to the base class, and the rebind cycle
 * only clears a dirty flag. mDirtyFlags is guarded by this object's lock; the constructor and
 * invalidateAll set it to 2L and executeBindings resets it to 0, so hasPendingBindings is true
 * only between those calls.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.databinding.ViewDataBinding;

public final class InfoPanelBinding extends InfoPanelBaseBinding {

    // view id -> index in the mapped views array
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    static {
        // Slot 0 is absent: views[0] is the root ScrollView, which mapBindings finds by its tag
        // and whose tag the constructor clears.
        VIEW_INDICES.put(2131362024, 1);
        VIEW_INDICES.put(2131362923, 2);
        VIEW_INDICES.put(2131362301, 3);
        VIEW_INDICES.put(2131362208, 4);
        VIEW_INDICES.put(2131362227, 5);
        VIEW_INDICES.put(2131362230, 6);
        VIEW_INDICES.put(2131362226, 7);
        VIEW_INDICES.put(2131362228, 8);
        VIEW_INDICES.put(2131362225, 9);
        VIEW_INDICES.put(2131362224, 10);
        VIEW_INDICES.put(2131362951, 11);
        VIEW_INDICES.put(2131362976, 12);
        VIEW_INDICES.put(2131362988, 13);
        VIEW_INDICES.put(2131362980, 14);
        VIEW_INDICES.put(2131362949, 15);
        VIEW_INDICES.put(2131362978, 16);
        VIEW_INDICES.put(2131362986, 17);
        VIEW_INDICES.put(2131362979, 18);
        VIEW_INDICES.put(2131362933, 19);
        VIEW_INDICES.put(2131362975, 20);
        VIEW_INDICES.put(2131362935, 21);
        VIEW_INDICES.put(2131362977, 22);
        VIEW_INDICES.put(2131362924, 23);
    }
    public InfoPanelBinding(View root) {
        this(root, mapBindings(null, root, 24, null, VIEW_INDICES));
    }
    private InfoPanelBinding(View root, Object[] views) {
        // The Groups come from slots 10, 9, 7, 5, 8 and 6 in that order, matching the base
        // constructor's Group parameters; reordering one side requires changing the other.
        super(root, (ConstraintLayout) views[1], (Group) views[10], (Group) views[9], (Group) views[7], (Group) views[5], (Group) views[8], (Group) views[6], (TextView) views[23], (TextView) views[20], (TextView) views[12], (TextView) views[16], (TextView) views[18], (TextView) views[14]);
        ((ScrollView) views[0]).setTag(null);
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
        // No observables are registered, so a field change never dirties this binding.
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
