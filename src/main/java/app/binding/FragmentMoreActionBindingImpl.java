/*
 * Builds the more-action binding from its inflated root, a LinearLayoutCompat: mapBindings fills
 * seven slots, the root plus six ids, and the private constructor casts them into the base class's
 * text fields. No expressions are bound, so dirtyFlags is only raised by invalidateAll and cleared
 * by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import android.widget.TextView;

import com.syneza.newgalleryapp.R;

/**
 * Binding of layout fragment_more_action: maps its views and binds no expressions.
 */
public final class FragmentMoreActionBindingImpl extends FragmentMoreActionBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.rb_move, 1);
        viewsWithIds.put(R.id.rb_copy, 2);
        viewsWithIds.put(R.id.rb_rename, 3);
        viewsWithIds.put(R.id.rb_lock, 4);
        viewsWithIds.put(R.id.rb_share, 5);
        viewsWithIds.put(R.id.rb_details, 6);
    }

    public FragmentMoreActionBindingImpl(View view) {
        this(view, mapBindings(null, view, 7, null, viewsWithIds));
    }

    private FragmentMoreActionBindingImpl(View view, Object[] bindings) {
        // The slots follow the id table, not the parameter order: slot 2 is rbCopy, 6 rbDetails, 4
        // rbLock, 1 rbMove, 3 rbRename and 5 rbShare.
        super(view, (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[5]);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        setRootTag(view);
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
