/*
 * Builds a FormBinding from an inflated view tree. The public constructor has the base class
 * collect views into a 37-slot array using the id-to-slot table, and the private constructor casts
 * chosen slots into FormBinding's fields. There are no layout variables or observed fields, so the
 * request, execute and clear cycle only marks a rebind as pending and then clears it; no view is
 * changed by it.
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
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.databinding.ViewDataBinding;

public final class FormBindingImpl extends FormBinding {
    // View ids mapped to their slot in the bound views array.
    public static final SparseIntArray viewIndexes;
    /**
     * Non-zero while a rebind is pending; every method that touches it after construction does so
     * inside synchronized (this).
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexes = sparseIntArray;
        sparseIntArray.put(2131362872, 1);
        sparseIntArray.put(2131362263, 2);
        sparseIntArray.put(2131362854, 3);
        sparseIntArray.put(2131362194, 4);
        sparseIntArray.put(2131362266, 5);
        sparseIntArray.put(2131362851, 6);
        sparseIntArray.put(2131362095, 7);
        sparseIntArray.put(2131362091, 8);
        sparseIntArray.put(2131362092, 9);
        sparseIntArray.put(2131362093, 10);
        sparseIntArray.put(2131362094, 11);
        sparseIntArray.put(2131363021, 12);
        sparseIntArray.put(2131362241, 13);
        sparseIntArray.put(2131362852, 14);
        sparseIntArray.put(2131362240, 15);
        sparseIntArray.put(2131362837, 16);
        sparseIntArray.put(2131362841, 17);
        sparseIntArray.put(2131362842, 18);
        sparseIntArray.put(2131362843, 19);
        sparseIntArray.put(2131362844, 20);
        sparseIntArray.put(2131362845, 21);
        sparseIntArray.put(2131362846, 22);
        sparseIntArray.put(2131362847, 23);
        sparseIntArray.put(2131362848, 24);
        sparseIntArray.put(2131362853, 25);
        sparseIntArray.put(2131362836, 26);
        sparseIntArray.put(2131361995, 27);
        sparseIntArray.put(2131362682, 28);
        sparseIntArray.put(2131362221, 29);
        sparseIntArray.put(2131362222, 30);
        sparseIntArray.put(2131362850, 31);
        sparseIntArray.put(2131362787, 32);
        sparseIntArray.put(2131362347, 33);
        sparseIntArray.put(2131362110, 34);
        sparseIntArray.put(2131362891, 35);
        sparseIntArray.put(2131361996, 36);
    }

    public FormBindingImpl(View view) {
        // 37 slots are slot 0 for the root plus the 36 table entries numbered 1 to 36; a view
        // whose id is not found in the tree leaves its slot null, and the private constructor then
        // passes that null on.
        this(view, mapBindings(null, view, 37, null, viewIndexes));
    }

    private FormBindingImpl(View view, Object[] objArray) {
        // Slots are taken out of order to match the super parameter list, for example slot 27
        // becomes buttonClear, slot 36 buttonDone, slot 26 textView0 and slot 12 dividerView.
        super(view, (ImageView) objArray[27], (TextView) objArray[36], (ImageView) objArray[8], (ImageView) objArray[9], (ImageView) objArray[10], (ImageView) objArray[11], (LinearLayout) objArray[7], (EditText) objArray[34], (FrameLayout) objArray[4], (Group) objArray[29], (Group) objArray[30], (ImageView) objArray[2], (Flow) objArray[28], (AppCompatSpinner) objArray[32], (TextView) objArray[26], (TextView) objArray[16], (TextView) objArray[17], (TextView) objArray[18], (TextView) objArray[19], (TextView) objArray[20], (TextView) objArray[21], (TextView) objArray[22], (TextView) objArray[23], (TextView) objArray[24], (TextView) objArray[6], (TextView) objArray[14], (TextView) objArray[25], (TextView) objArray[3], (View) objArray[12]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) objArray[0]).setTag(null);
        // Stores this binding on the root so it can be found again from that view.
        setRootTag(view);
        // Marks one pending rebind under the lock right before requestRebind schedules
        // executeBindings, which resets the flag to 0.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Returns false because the layout registers no observable fields, so no change notification
     * can dirty this binding.
     */
    @Override
    public final boolean onFieldChange(int i, Object o, int i2) {
        return false;
    }

    /**
     * Puts the flag back to 1 and schedules a rebind, so hasPendingBindings reports true until
     * executeBindings runs.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * No variable ids are accepted; false tells the caller the id does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
