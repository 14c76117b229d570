/*
 * Builds an OverlayBinding from a 13-slot array filled through the id table and keeps four of
 * those views. It declares no variables, so rebinding only clears the pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public final class OverlayBindingImpl extends OverlayBinding {
	// View ids mapped to their slot in the bound views array.
	public static final SparseIntArray viewIndexes;
	public long dirtyFlags;

	static {
		SparseIntArray sparseIntArray = new SparseIntArray();
		viewIndexes = sparseIntArray;
		sparseIntArray.put(2131362032, 1);
		sparseIntArray.put(2131362285, 2);
		sparseIntArray.put(2131362934, 3);
		sparseIntArray.put(2131362292, 4);
		sparseIntArray.put(2131362327, 5);
		sparseIntArray.put(2131362956, 6);
		sparseIntArray.put(2131362207, 7);
		sparseIntArray.put(2131362984, 8);
		sparseIntArray.put(2131362352, 9);
		sparseIntArray.put(2131362293, 10);
		sparseIntArray.put(2131362931, 11);
		sparseIntArray.put(2131362974, 12);
	}

	public OverlayBindingImpl(View view) {
		// 13 slots are the root at 0 plus the twelve table entries 1 to 12.
		this(view, mapBindings(null, view, 13, null, viewIndexes));
	}

	private OverlayBindingImpl(View view, Object[] objArray) {
		// Slot 2 becomes ivBack, slot 4 ivDetails, slot 12 tvSetAs and slot 8 tvShare.
		super(view, (ImageView) objArray[2], (ImageView) objArray[4], (AppCompatTextView) objArray[12], (AppCompatTextView) objArray[8]);
		this.dirtyFlags = -1L;
		((ConstraintLayout) objArray[0]).setTag(null);
		setRootTag(view);
		synchronized (this) {
			// Pending is signalled by the value 2 here and in invalidateAll; any non-zero value
			// makes hasPendingBindings true, and executeBindings resets it to 0.
			this.dirtyFlags = 2L;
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

	@Override
	public final boolean onFieldChange(int i, Object o, int i2) {
		// Returns false since no observable field is registered.
		return false;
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
