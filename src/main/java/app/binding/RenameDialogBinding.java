/*
 * Binds the dialog layout, which has no expressions: a ten-slot views array is filled through
 * VIEW_INDICES, and eight of its views, including the root ConstraintLayout, go to the base class.
 * Its dirty flag uses 1L rather than 2L; the constructor and invalidateAll set it and
 * executeBindings clears it, all under this object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public final class RenameDialogBinding extends RenameDialogBaseBinding {

    // view id -> index in the mapped views array
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    static {
        VIEW_INDICES.put(2131362325, 1);
        VIEW_INDICES.put(2131363001, 2);
        VIEW_INDICES.put(2131362968, 3);
        VIEW_INDICES.put(2131362126, 4);
        VIEW_INDICES.put(2131363022, 5);
        VIEW_INDICES.put(2131362288, 6);
        VIEW_INDICES.put(2131362913, 7);
        VIEW_INDICES.put(2131362924, 8);
        VIEW_INDICES.put(2131362234, 9);
    }
    public RenameDialogBinding(View root) {
        this(root, mapBindings(null, root, 10, null, VIEW_INDICES));
    }
    private RenameDialogBinding(View root, Object[] views) {
        // Here the root views[0] is also dialogLayout, so the tag cleared on the next line is the
        // root's own.
        super(root, (ConstraintLayout) views[0], (EditText) views[4], (View) views[9], (ImageView) views[6], (TextView) views[7], (TextView) views[8], (TextView) views[3], (View) views[5]);
        this.dialogLayout.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until the scheduled executeBindings
            // resets it.
            mDirtyFlags = 1L;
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
        // No observables are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
