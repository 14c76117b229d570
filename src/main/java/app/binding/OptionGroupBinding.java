/*
 * Concrete binding whose root view is itself a RadioGroup. It finds four RadioButtons by ID and
 * passes them, with the root, to the base class. After that it keeps only a dirty flag, which
 * executeBindings clears without setting any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import androidx.databinding.ViewDataBinding;

public final class OptionGroupBinding extends AbstractOptionsBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362697, 1);
        sViewsWithIds.put(2131362713, 2);
        sViewsWithIds.put(2131362705, 3);
        sViewsWithIds.put(2131362704, 4);
    }

    public OptionGroupBinding(@NonNull View view) {
        // Size 5 covers the root RadioGroup in slot 0 and the four buttons in slots 1 to 4.
        this(view, mapBindings(null, view, 5, null, sViewsWithIds));
    }

    private OptionGroupBinding(@NonNull View view, Object[] objArr) {
        // Slots are not passed in order: slot 1 goes to rbAll, slot 4 to rbGifs, slot 3 to
        // rbImages and slot 2 to rbVideos, while the root in slot 0 becomes optionGroup.
        super(view, (RadioButton) objArr[1], (RadioButton) objArr[4], (RadioButton) objArr[3], (RadioButton) objArr[2], (RadioGroup) objArr[0]);
        ((RadioGroup) objArr[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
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
        // This method rejects every variable id, so the inherited viewModel field is never set
        // through it.
        return false;
    }
}
