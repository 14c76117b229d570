/*
 * Concrete binding for the rate-us views that binds nothing. It takes views that were already
 * found instead of walking the layout, so it neither tags the root nor calls invalidateAll itself.
 * dirtyFlags starts at 0, so hasPendingBindings is false until invalidateAll sets bit 0x02, and
 * executeBindings just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.willy.ratingbar.ScaleRatingBar;

public final class RatingItemBinding extends RatingItemBaseBinding {

    /**
     * Ids go to slots 1 to 8 for use with the static mapBindings helper.
     */
    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIdIndices.put(2131362969, 1);
        viewIdIndices.put(2131362288, 2);
        viewIdIndices.put(2131362927, 3);
        viewIdIndices.put(2131362992, 4);
        viewIdIndices.put(2131362773, 5);
        viewIdIndices.put(2131362359, 6);
        viewIdIndices.put(2131362297, 7);
        viewIdIndices.put(2131362932, 8);
    }

    public RatingItemBinding(View view, ConstraintLayout layout, ImageView startImage, ImageView endImage, LinearLayoutCompat buttonBar, ScaleRatingBar ratingBar, TextView ratingText) {
        // Views are passed on in the same order, so a caller must supply them in the base
        // constructor's order.
        super(view, layout, startImage, endImage, buttonBar, ratingBar, ratingText);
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

    public static Object[] mapBindings(View root, int numBindings, SparseIntArray viewsWithIds) {
        // Passes no component and no include layouts; with viewIdIndices, numBindings must be at
        // least 9 to hold slot 8.
        return mapBindings(null, root, numBindings, null, viewsWithIds);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        // The rebind later runs executeBindings, which only clears the flag.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
