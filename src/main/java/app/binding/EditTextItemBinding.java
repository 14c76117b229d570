/*
 * Concrete binding for the EditTextBaseBinding views that binds no expressions. The constructor
 * takes views that were already found, so it neither walks the layout nor tags the root.
 * dirtyFlags starts at zero, so hasPendingBindings reports nothing until invalidateAll sets bit
 * 0x01, and executeBindings only clears it again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class EditTextItemBinding extends EditTextBaseBinding {

    /**
     * Maps seven view ids to slots 1 to 7 for use with the static mapBindings helper; none of them
     * is given slot 0.
     */
    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIdIndices.put(2131362970, 1);
        viewIdIndices.put(2131362124, 2);
        viewIdIndices.put(2131363021, 3);
        viewIdIndices.put(2131362288, 4);
        viewIdIndices.put(2131362913, 5);
        viewIdIndices.put(2131362924, 6);
        viewIdIndices.put(2131362234, 7);
    }

    public EditTextItemBinding(View view, ConstraintLayout layout, EditText editText, ImageView iconView, TextView titleView, TextView subtitleView, View dividerView) {
        super(view, layout, editText, iconView, titleView, subtitleView, dividerView);
    }

    @Override
    public final void executeBindings() {
        // Cleared under the instance lock, the same lock that invalidateAll and hasPendingBindings
        // take, so reads and writes of dirtyFlags never interleave.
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

    public static Object[] mapBindings(View root, int numBindings, SparseIntArray viewsWithIds) {
        // Delegates to ViewDataBinding.mapBindings with no component and no include layouts; the
        // result has numBindings entries, placed by view id through viewsWithIds.
        return mapBindings(null, root, numBindings, null, viewsWithIds);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Schedules executeBindings through the base class instead of running it now.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
