/*
 * Binds the card form layout. The static table maps view ids to slots, mapBindings fills an array
 * of views from it, and the constructor hands those views to the fields of CardFormBinding.
 * Changes are tracked as bits in dirtyFlags: onFieldChange and invalidateAll set bits,
 * requestRebind schedules a pass, and executeBindings reads and clears the bits under the object's
 * lock before applying only the steps they select. The two observable slots, 0 for an
 * ObservableBoolean and 1 for an ObservableString, match the count of 2 that CardFormBinding
 * passes to ViewDataBinding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.ViewDataBinding;
import X.ObservableString;

/**
 * Binding implementation of {@link CardFormBinding}.
 */
public final class CardFormFragmentBinding extends CardFormBinding {

    /**
     * Maps each view id found in the layout to its slot in the array that mapBindings returns.
     * Slots 0 to 2 have no entry, so those views can only be found through their layout tags.
     */
    public static final SparseIntArray viewIdToIndex;
    /**
     * Pending-change bits: 0x1 comes from observable slot 0, 0x2 from slot 1, and 0x8 asks for a
     * full rebind. The constructor body replaces the initial -1 before any pass runs.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(2131362032, 3);
        viewIdToIndex.put(2131362904, 4);
        viewIdToIndex.put(2131362295, 5);
        viewIdToIndex.put(2131362317, 6);
        viewIdToIndex.put(2131362283, 7);
        viewIdToIndex.put(2131362305, 8);
        viewIdToIndex.put(2131362360, 9);
        viewIdToIndex.put(2131362318, 10);
        viewIdToIndex.put(2131362125, 11);
        viewIdToIndex.put(2131362289, 12);
        viewIdToIndex.put(2131362030, 13);
        viewIdToIndex.put(2131362291, 14);
        viewIdToIndex.put(2131362319, 15);
        viewIdToIndex.put(2131362320, 16);
        viewIdToIndex.put(2131362196, 17);
        viewIdToIndex.put(2131362062, 18);
        viewIdToIndex.put(2131362948, 19);
        viewIdToIndex.put(2131362356, 20);
        viewIdToIndex.put(2131362892, 21);
        viewIdToIndex.put(2131362813, 22);
        viewIdToIndex.put(2131362738, 23);
        viewIdToIndex.put(2131362195, 24);
        viewIdToIndex.put(2131362955, 25);
        viewIdToIndex.put(2131363030, 26);
    }

    /**
     * Builds the view array with 27 entries and delegates to the private constructor, which casts
     * each entry to its expected type. A layout whose view at a mapped id has another type fails
     * there with a ClassCastException.
     */
    public CardFormFragmentBinding(View view) {
        this(view, mapBindings(null, view, 27, null, viewIdToIndex));
    }

    private CardFormFragmentBinding(View view, Object[] objects) {
        // The count 27 must exceed the largest mapped slot, 26. Adding a higher slot means raising
        // it.
        // Slot 19 becomes titleText, 25 actionText, 2 subtitleText and 26 divider. The other
        // arguments come from the locals above, in the superclass parameter order.
        super(view, (ConstraintLayout) objects[1], (MaterialCardView) objects[18], (EditText) objects[11], (FrameLayout) objects[24], (FrameLayout) objects[17], (ImageView) objects[7], (ImageView) objects[12], (ImageView) objects[8], (ImageView) objects[6],
                (ImageView) objects[10], (ImageView) objects[15], (LinearLayoutCompat) objects[20], (LinearLayout) objects[9], (RecyclerView) objects[23], (SwipeRefreshLayout) objects[22], (TextView) objects[19],
                (AppCompatTextView) objects[25], (TextView) objects[2], (View) objects[26]);
        // Clears the layout tags on the views in slots 1, 0 and 2 once they have been captured.
        this.rootLayout.setTag(null);
        ((ConstraintLayout) objects[0]).setTag(null);
        this.subtitleText.setTag(null);
        // Stores this binding as the root view's tag, which is how DataBindingUtil.getBinding
        // finds it later.
        setRootTag(view);
        synchronized (this) {
            // 0x8 selects every step of executeBindings, so the first pass requested below sets
            // both the root visibility and the subtitle text.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long defaultValue;
        // Reads and clears the bits in one locked step. A change that onFieldChange records while
        // this pass runs then sets new bits for the next pass instead of being wiped.
        synchronized (this) {
            defaultValue = dirtyFlags;
            dirtyFlags = 0L;
        }
            // Mask 15 covers bits 0x1, 0x2, 0x4 and 0x8, mask 13 leaves out 0x2, and mask 14
            // leaves out 0x1. Example: after only a text change the value is 2, so 2 & 13 is 0 and
            // the visibility step is skipped, while 2 & 14 is 2 and the text is set.
            if ((defaultValue & 15) != 0) {
                if ((defaultValue & 13) != 0) {
                    // Registers null on slot 0, which removes any listener held for that slot.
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
                // Sets the subtitle text to null through the data binding text adapter.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, null);
            }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit remains set, that is, until executeBindings has consumed the last
            // recorded change.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int index, Object observable, int offset) {
        // The index is the registration slot. Slot 0 must hold an ObservableBoolean and slot 1 an
        // ObservableString, or the cast throws; any other slot reports no change.
        switch (index) {
            case 0:
                return onChangeOffset0((ObservableBoolean) observable, offset);
            case 1:
                return onChangeTextOffset1((ObservableString) observable, offset);
        }
        return false;
    }

    private boolean onChangeOffset0(ObservableBoolean observable, int defaultValue) {
        // Only an id of 0 marks the binding dirty and returns true; a change with any other id is
        // ignored.
        if (defaultValue == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTextOffset1(ObservableString observable, int defaultValue) {
        // Same rule as slot 0, but it sets bit 0x2, which selects only the subtitle text step.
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
            // Replaces the bits rather than ORing them, since 0x8 already selects every step.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no layout variables; every id is rejected with false.
        return false;
    }
}
