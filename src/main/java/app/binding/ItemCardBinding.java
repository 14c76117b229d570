/*
 * Concrete binding for a card layout with no variables. It finds the card's child views by ID,
 * checks their types, tags the root and then only tracks whether a rebind is pending. The dirty
 * flag is set on construction and by invalidateAll, and executeBindings clears it without touching
 * any view, so hasPendingBindings turns false after the first binding pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public final class ItemCardBinding extends ViewBaseBinding {
    /**
     * Maps each view ID to its slot in the array that mapBindings fills. Slots 1 to 11 come from
     * this map, and slot 0 is read as the root layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at -1, but the constructor overwrites it with 2 before requesting a rebind; 0 means
     * nothing is pending.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362032, 1);
        sViewsWithIds.put(2131362285, 2);
        sViewsWithIds.put(2131362901, 3);
        sViewsWithIds.put(2131362990, 4);
        sViewsWithIds.put(2131362983, 5);
        sViewsWithIds.put(2131362023, 6);
        sViewsWithIds.put(2131362354, 7);
        sViewsWithIds.put(2131362943, 8);
        sViewsWithIds.put(2131362284, 9);
        sViewsWithIds.put(2131362355, 10);
        sViewsWithIds.put(2131362910, 11);
    }

    public ItemCardBinding(@NonNull View view) {
        // 12 is the array size: slot 0 plus the eleven IDs in the map.
        this(view, mapBindings(null, view, 12, null, sViewsWithIds));
    }

    private ItemCardBinding(@NonNull View view, Object[] objArr) {
        super(view, 0, null);
        // These views are not kept as fields; the casts still check their types.
        ConstraintLayout innerLayout = (ConstraintLayout) objArr[6];
        LinearLayoutCompat firstRow = (LinearLayoutCompat) objArr[1];
        ImageView secondImage = (ImageView) objArr[9];
        ImageView firstImage = (ImageView) objArr[2];
        LinearLayoutCompat secondRow = (LinearLayoutCompat) objArr[7];
        LinearLayoutCompat thirdRow = (LinearLayoutCompat) objArr[10];
        TextView firstText = (TextView) objArr[3];
        TextView fourthText = (TextView) objArr[11];
        TextView thirdText = (TextView) objArr[8];
        TextView secondText = (TextView) objArr[5];
        AppCompatTextView labelText = (AppCompatTextView) objArr[4];
        ((ConstraintLayout) objArr[0]).setTag(null);
        // Records this binding on the root view so DataBindingUtil.getBinding can find it later.
        setRootTag(view);
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        // Schedules executeBindings, which here only resets the dirty flag to 0.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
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
        // The layout declares no variables, so every id is reported as not handled.
        return false;
    }
}
