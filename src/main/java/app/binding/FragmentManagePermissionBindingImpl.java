/*
 * Builds the permission screen's binding from its inflated root: mapBindings fills three slots,
 * the ConstraintLayout root and two texts, which the private constructor hands to
 * TextLayoutBinding. There are no expressions; the constructor marks the binding pending, and the
 * bind that follows only clears dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;

import com.syneza.newgalleryapp.R;

/**
 * Binding of layout fragment_manage_permission: maps its views and binds no expressions.
 */
public final class FragmentManagePermissionBindingImpl extends TextLayoutBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * The -1 start is overwritten by the constructor's invalidateAll; both values count as
     * pending.
     */
    public long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.title_text, 1);
        viewsWithIds.put(R.id.tv_settings, 2);
    }

    public FragmentManagePermissionBindingImpl(View view) {
        this(view, mapBindings(null, view, 3, null, viewsWithIds));
    }

    private FragmentManagePermissionBindingImpl(View view, Object[] bindings) {
        // title_text is slot 1 and tv_settings slot 2, matching the table above.
        super(view, (TextView) bindings[1], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
