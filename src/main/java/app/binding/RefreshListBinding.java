/*
 * Binds a refreshable list layout with the same change tracking as the card form binding. Bit 0x1
 * comes from an ObservableBoolean in registration slot 0, bit 0x2 from an ObservableString in slot
 * 1, and 0x8 requests a full pass. executeBindings takes and clears the bits under the lock, then
 * makes the root layout visible when 0x1, 0x4 or 0x8 is present, and clears the label text when
 * 0x2, 0x4 or 0x8 is present. Views arrive through mapBindings with 18 slots and reach
 * ContainerBaseBinding2 as its root layout, label and trailing view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.ViewDataBinding;
import X.ObservableString;

/**
 * Implements the binding for ContainerBaseBinding2, passing it the root layout from slot 1
 * together with the label and the trailing view.
 */
public final class RefreshListBinding extends ContainerBaseBinding2 {

    /**
     * Slots 3 to 17 are mapped by id; slots 0, 1 and 2 have no entry and are found through their
     * layout tags.
     */
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags = -1L;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(2131362032, 3);
        viewIdToIndex.put(2131362904, 4);
        viewIdToIndex.put(2131362295, 5);
        viewIdToIndex.put(2131362286, 6);
        viewIdToIndex.put(2131362305, 7);
        viewIdToIndex.put(2131362030, 8);
        viewIdToIndex.put(2131362291, 9);
        viewIdToIndex.put(2131362319, 10);
        viewIdToIndex.put(2131362320, 11);
        viewIdToIndex.put(2131362356, 12);
        viewIdToIndex.put(2131362892, 13);
        viewIdToIndex.put(2131362813, 14);
        viewIdToIndex.put(2131362738, 15);
        viewIdToIndex.put(2131363030, 16);
        viewIdToIndex.put(2131362955, 17);
    }

    public RefreshListBinding(View view) {
        this(view, mapBindings(null, view, 18, null, viewIdToIndex));
    }

    private RefreshListBinding(View view, Object[] objects) {
        // The count 18 must exceed the largest slot in viewIdToIndex, which is 17. Adding a higher
        // slot means raising this count.
        // Statements before super may only read the mapped array and must not touch this. Slot 2
        // becomes labelView and slot 16 the trailing View.
        super(view, (ConstraintLayout) objects[1], (TextView) objects[2], (View) objects[16]);
        // Clears the layout tags on slots 1, 0 and 2 now that those views have been captured.
        this.rootLayout.setTag(null);
        ((ConstraintLayout) objects[0]).setTag(null);
        this.labelView.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // 0x8 makes the first scheduled pass run both the visibility step and the text step.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long defaultValue;
        // The snapshot and the reset happen together under the lock, so a bit that onFieldChange
        // sets during the pass survives for the next one.
        synchronized (this) {
            defaultValue = dirtyFlags;
            dirtyFlags = 0L;
        }
            // Worked case: with flags 1, 1 & 13 is 1, so slot 0 is re-registered with null and the
            // root is made visible, while 1 & 14 is 0 and the label is left alone.
            if ((defaultValue & 15) != 0) {
                if ((defaultValue & 13) != 0) {
                    updateRegistration(0, (androidx.databinding.Observable) null);
                    defaultValue = (defaultValue & 13) != 0 ? defaultValue | 16L : defaultValue;
                }
                if ((defaultValue & 14) != 0) {
                    updateRegistration(1, (androidx.databinding.Observable) null);
                }
            }
            if ((defaultValue & 13) != 0) {
                // Zero is View.VISIBLE.
                this.rootLayout.setVisibility(0);
            }
            if ((defaultValue & 14) != 0) {
                // Clears the label through the data binding text adapter.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, null);
            }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int index, Object observable, int offset) {
        // Slot 0 must carry an ObservableBoolean and slot 1 an ObservableString, or the cast
        // throws; any other slot returns false.
        switch (index) {
            case 0:
                return onChangeOffset0((ObservableBoolean) observable, offset);
            case 1:
                return onChangeTextOffset1((ObservableString) observable, offset);
        }
        return false;
    }

    private boolean onChangeOffset0(ObservableBoolean observable, int defaultValue) {
        // Only an id of 0 marks the binding dirty; any other id returns false and leaves the flags
        // untouched.
        if (defaultValue == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTextOffset1(ObservableString observable, int defaultValue) {
        if (defaultValue == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits, since 0x8 already selects every step.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id.
        return false;
    }
}
