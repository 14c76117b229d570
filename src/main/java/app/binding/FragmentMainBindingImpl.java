/*
 * Builds the main screen's binding from its inflated root: a paging view pager, a bottom tab bar
 * with two text tabs, an ad frame, a dim view and a loading panel. mapBindings fills eight slots,
 * the root plus seven ids, and the private constructor casts each into FragmentNewMainBinding's
 * fields. No expressions are bound, so executeBindings only clears dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.FrameLayout;
import com.syneza.newgalleryapp.utils.PagingViewPager;
import android.widget.TextView;

import com.syneza.newgalleryapp.R;

/**
 * Binding of layout fragment_main: maps its views and binds no expressions.
 */
public final class FragmentMainBindingImpl extends FragmentNewMainBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        // Slot numbers follow this table, not the base constructor's parameter order: slot 1 is
        // the pager but is passed last.
        viewsWithIds.put(R.id.view_pager, 1);
        viewsWithIds.put(R.id.fl_ad, 2);
        viewsWithIds.put(R.id.cl_bottom_tab, 3);
        viewsWithIds.put(R.id.tv_pictures, 4);
        viewsWithIds.put(R.id.tv_albums, 5);
        viewsWithIds.put(R.id.dim_view, 6);
        viewsWithIds.put(R.id.cl_loading, 7);
    }

    public FragmentMainBindingImpl(View view) {
        this(view, mapBindings(null, view, 8, null, viewsWithIds));
    }

    private FragmentMainBindingImpl(View view, Object[] bindings) {
        super(view, (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[7], (View) bindings[6], (FrameLayout) bindings[2], (TextView) bindings[5], (TextView) bindings[4], (PagingViewPager) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Records this binding on the root view, after the layout tag that mapBindings read was
        // cleared on the line above.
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
