/*
 * Binds the pattern lock screen layout. mapBindings fills 21 slots, the root from its layout tag
 * and slots 1 to 20 from the id table. The constructor casts twelve of them to the view types
 * PatternLockFormBinding expects, such as the PatternLockView in slot 11 and the spinner in slot
 * 15. The layout has no expressions, so dirtyFlags only records a pending pass as bit 0x1, which
 * the constructor and invalidateAll set and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.itsxtt.patternlock.PatternLockView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding implementation of {@link PatternLockFormBinding}.
 */
public final class PatternLockScreenBinding extends PatternLockFormBinding {

    /**
     * A view id that resolves to a view of a different type than its slot's cast makes the
     * constructor throw ClassCastException.
     */
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags = -1L;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(2131362872, 1);
        viewIdToIndex.put(2131362263, 2);
        viewIdToIndex.put(2131362854, 3);
        viewIdToIndex.put(2131362303, 4);
        viewIdToIndex.put(2131362240, 5);
        viewIdToIndex.put(2131362194, 6);
        viewIdToIndex.put(2131362266, 7);
        viewIdToIndex.put(2131362925, 8);
        viewIdToIndex.put(2131362911, 9);
        viewIdToIndex.put(2131362938, 10);
        viewIdToIndex.put(2131362676, 11);
        viewIdToIndex.put(2131362220, 12);
        viewIdToIndex.put(2131362222, 13);
        viewIdToIndex.put(2131362850, 14);
        viewIdToIndex.put(2131362787, 15);
        viewIdToIndex.put(2131362347, 16);
        viewIdToIndex.put(2131362110, 17);
        viewIdToIndex.put(2131362288, 18);
        viewIdToIndex.put(2131362891, 19);
        viewIdToIndex.put(2131361996, 20);
    }

    public PatternLockScreenBinding(View view) {
        this(view, mapBindings(null, view, 21, null, viewIdToIndex));
    }

    private PatternLockScreenBinding(View view, Object[] objects) {
        // 21 slots, one more than the largest mapped slot, 20.
        // Slot 9 becomes messageText, 8 errorText and 10 footerText. The earlier arguments come
        // from the locals above, in the superclass parameter order.
        super(view, (TextView) objects[20], (EditText) objects[17], (FrameLayout) objects[6], (Group) objects[12], (Group) objects[13], (ImageView) objects[2], (PatternLockView) objects[11], (AppCompatSpinner) objects[15], (TextView) objects[3],
                (TextView) objects[9], (TextView) objects[8], (TextView) objects[10]);
        ((ConstraintLayout) objects[0]).setTag(null);
        // After the root's layout tag has been cleared, stores this binding as the root's tag so
        // DataBindingUtil.getBinding can find it.
        setRootTag(view);
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only consumes the pending bit; no view is changed.
            dirtyFlags = 0x0L;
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
        // No observables are registered, because PatternLockFormBinding passes a count of 0, so
        // there is nothing to report.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a pass as pending and schedules it; the pass changes no view.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
