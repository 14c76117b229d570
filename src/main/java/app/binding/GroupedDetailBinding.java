/*
 * Binds the grouped detail layout, whose views carry no expressions. mapBindings fills 24 slots
 * from the id table, and the constructor casts a subset of them to their view types and passes
 * them to GroupedFormBinding. The only state is dirtyFlags, where 0x2 means a pass is pending: the
 * constructor and invalidateAll set it and request a rebind, and executeBindings just clears it.
 * No observables are registered, since GroupedFormBinding passes a count of 0, so onFieldChange
 * never reports a change.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.databinding.ViewDataBinding;

/**
 * Binding implementation of {@link GroupedFormBinding}.
 */
public final class GroupedDetailBinding extends GroupedFormBinding {

    /**
     * Every slot from 1 to 23 is mapped by view id; slot 0, the root, is found through its layout
     * tag.
     */
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags = -1L;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(2131362032, 1);
        viewIdToIndex.put(2131362285, 2);
        viewIdToIndex.put(2131362901, 3);
        viewIdToIndex.put(2131362233, 4);
        viewIdToIndex.put(2131363019, 5);
        viewIdToIndex.put(2131362964, 6);
        viewIdToIndex.put(2131362689, 7);
        viewIdToIndex.put(2131361988, 8);
        viewIdToIndex.put(2131361930, 9);
        viewIdToIndex.put(2131362939, 10);
        viewIdToIndex.put(2131362023, 11);
        viewIdToIndex.put(2131362353, 12);
        viewIdToIndex.put(2131362943, 13);
        viewIdToIndex.put(2131362284, 14);
        viewIdToIndex.put(2131362348, 15);
        viewIdToIndex.put(2131362910, 16);
        viewIdToIndex.put(2131362363, 17);
        viewIdToIndex.put(2131363000, 18);
        viewIdToIndex.put(2131362897, 19);
        viewIdToIndex.put(2131362016, 20);
        viewIdToIndex.put(2131362969, 21);
        viewIdToIndex.put(2131362985, 22);
        viewIdToIndex.put(2131362965, 23);
    }

    public GroupedDetailBinding(View view) {
        this(view, mapBindings(null, view, 24, null, viewIdToIndex));
    }

    private GroupedDetailBinding(View view, Object[] objects) {
        // 24 slots, one more than the largest mapped slot, 23.
        // Slots 23, 21 and 22 become valueOne, valueTwo and valueThree, slot 18 becomes labelThree
        // and slot 5 the separator. The value order does not follow slot order.
        super(view, (Group) objects[4], (ImageView) objects[2], (LinearLayoutCompat) objects[15], (LinearLayoutCompat) objects[12], (LinearLayoutCompat) objects[17], (TextView) objects[16], (TextView) objects[13], (AppCompatTextView) objects[23],
                (AppCompatTextView) objects[21], (AppCompatTextView) objects[22], (TextView) objects[18], (View) objects[5]);
        ((ConstraintLayout) objects[0]).setTag(null);
        // Stores this binding as the root view's tag, after the layout tag on slot 0 has been
        // cleared, so DataBindingUtil.getBinding can return it.
        setRootTag(view);
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only consumes the pending bit, and hasPendingBindings
            // then returns false.
            this.dirtyFlags = 0L;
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
        // With no registered observables there is never a change to report.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the same single bit as the constructor and schedules a pass that clears it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variables; every id returns false.
        return false;
    }
}
