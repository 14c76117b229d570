/*
 * Builds the locker sheet's binding from its inflated root: mapBindings fills four slots, the root
 * plus three ids, and the private constructor passes them to RowLayoutBinding, which also stores
 * them under second names. There are no expressions, so the bind cycle only raises and clears
 * dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.LinearLayoutCompat;
import android.widget.TextView;

import com.syneza.newgalleryapp.R;

/**
 * Binding of layout fragment_locker_bottom_sheet: maps its views and binds no expressions.
 */
public final class FragmentLockerBottomSheetBindingImpl extends RowLayoutBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.tv_locker_switch, 1);
        viewsWithIds.put(R.id.ll_locker_numeric, 2);
        viewsWithIds.put(R.id.ll_locker_pattern, 3);
    }

    public FragmentLockerBottomSheetBindingImpl(View view) {
        this(view, mapBindings(null, view, 4, null, viewsWithIds));
    }

    private FragmentLockerBottomSheetBindingImpl(View view, Object[] bindings) {
        // Slot 2 (ll_locker_numeric) also becomes containerLayout, slot 3 (ll_locker_pattern)
        // emptyLayout, and slot 1 (tv_locker_switch) selectionBar.
        super(view, (LinearLayoutCompat) bindings[2], (LinearLayoutCompat) bindings[3], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Marks the binding pending and requests the first rebind, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

}
