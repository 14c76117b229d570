/*
 * Concrete binding for the player layout with no bound values. mapBindings finds seven slots, six
 * of them go to PlayerOverlayBaseBinding, and the root's tag is cleared. Its constructor and
 * invalidateAll set bit 0x02 and executeBindings clears every bit, so hasPendingBindings is true
 * only until the next pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.vkay94.dtpv.DoubleTapPlayerView;
import com.github.vkay94.dtpv.youtube.YouTubeOverlay;

public final class PlayerOverlayBinding extends PlayerOverlayBaseBinding {

    /**
     * Ids go to slots 1 to 6; slot 0 is the ConstraintLayout root.
     */
    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewIdIndices.put(2131362202, 1);
        viewIdIndices.put(2131362683, 2);
        viewIdIndices.put(2131363044, 3);
        viewIdIndices.put(2131362302, 4);
        viewIdIndices.put(2131362197, 5);
        viewIdIndices.put(2131363015, 6);
    }

    public PlayerOverlayBinding(View view) {
        // Seven slots: the highest index, 6, plus one.
        this(view, mapBindings(null, view, 7, null, viewIdIndices));
    }

    private PlayerOverlayBinding(View view, Object[] bindings) {
        // The order must match the base constructor: ad frame, right overlay, lock button, player
        // view, center overlay, YouTube overlay. A cast fails with ClassCastException if the
        // layout puts another view type in that slot.
        super(view,
            (FrameLayout) bindings[5],
            (FrameLayout) bindings[1],
            (ImageButton) bindings[4],
            (DoubleTapPlayerView) bindings[2],
            (FrameLayout) bindings[6],
            (YouTubeOverlay) bindings[3]);

        ((ConstraintLayout) bindings[0]).setTag(null);

        // Records this binding on the root view for later lookup.
        setRootTag(view);

        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        // Requests the first pass, which writes no view.
        invalidateAll();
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
