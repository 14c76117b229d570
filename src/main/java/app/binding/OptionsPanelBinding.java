/*
 * Concrete binding for a panel of radio options. It fills a 14-slot view array by ID, passes nine
 * views to the base class and type-checks four more, and the root in slot 0 must be a
 * ConstraintLayout. It binds no data and only tracks whether a rebind is pending, a flag that
 * executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.databinding.ViewDataBinding;

public final class OptionsPanelBinding extends RadioFormBinding {
    /**
     * Maps the thirteen view IDs to slots 1 to 13; slot 0 of the 14-slot array holds the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362726, 1);
        sViewsWithIds.put(2131362709, 2);
        sViewsWithIds.put(2131362712, 3);
        sViewsWithIds.put(2131362987, 4);
        sViewsWithIds.put(2131362229, 5);
        sViewsWithIds.put(2131362728, 6);
        sViewsWithIds.put(2131362703, 7);
        sViewsWithIds.put(2131362711, 8);
        sViewsWithIds.put(2131362699, 9);
        sViewsWithIds.put(2131362727, 10);
        sViewsWithIds.put(2131362698, 11);
        sViewsWithIds.put(2131362702, 12);
        sViewsWithIds.put(2131362924, 13);
    }

    public OptionsPanelBinding(@NonNull View view) {
        this(view, mapBindings(null, view, 14, null, sViewsWithIds));
    }

    private OptionsPanelBinding(@NonNull View view, Object[] objArr) {
        // Slots go to the base constructor in an order that does not follow their numbers: slot 5
        // (a Group), then slots 7, 2, 8 and 3 (RadioButtons), 1 and 6 (RadioGroups), and 13 and 4
        // (TextViews).
        super(view, (Group) objArr[5], (RadioButton) objArr[7], (RadioButton) objArr[2], (RadioButton) objArr[8], (RadioButton) objArr[3], (RadioGroup) objArr[1], (RadioGroup) objArr[6], (TextView) objArr[13], (TextView) objArr[4]);
        // These views are not kept as fields; the casts still check their types.
        RadioButton firstExtraButton = (RadioButton) objArr[11];
        RadioButton secondExtraButton = (RadioButton) objArr[9];
        RadioButton thirdExtraButton = (RadioButton) objArr[12];
        RadioGroup extraGroup = (RadioGroup) objArr[10];
        ((ConstraintLayout) objArr[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Any non-zero value marks a rebind as pending; executeBindings sets it back to 0.
            mDirtyFlags = 2L;
        }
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
        // No variables are declared, so every id is reported as unhandled.
        return false;
    }
}
