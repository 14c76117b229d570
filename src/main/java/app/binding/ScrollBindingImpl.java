/*
 * Builds a ScrollBinding from an inflated tree. The base class still maps 13 slots through the id
 * table, but only the root at slot 0 is used, to clear its tag. The dirty flag is raised at
 * construction and by invalidateAll, and executeBindings clears it without updating any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public final class ScrollBindingImpl extends ScrollBinding {
	// View ids mapped to their slot in the bound views array.
	public static final SparseIntArray viewIndexes;

	static {
		SparseIntArray sparseIntArray = new SparseIntArray();
		viewIndexes = sparseIntArray;
		sparseIntArray.put(2131362314, 1);
		sparseIntArray.put(2131363005, 2);
		sparseIntArray.put(2131362749, 3);
		sparseIntArray.put(2131362952, 4);
		sparseIntArray.put(2131362941, 5);
		sparseIntArray.put(2131362351, 6);
		sparseIntArray.put(2131362930, 7);
		sparseIntArray.put(2131362357, 8);
		sparseIntArray.put(2131362958, 9);
		sparseIntArray.put(2131362903, 10);
		sparseIntArray.put(2131362944, 11);
		sparseIntArray.put(2131362998, 12);
	}

	public long dirtyFlags;

	public ScrollBindingImpl(View view) {
		// 13 slots are the root plus the twelve table entries 1 to 12.
		this(view, mapBindings(null, view, 13, null, viewIndexes));
	}

	private ScrollBindingImpl(View view, Object[] objArray) {
		// Zero observable local fields and no binding component; the argument order here is view,
		// count, component, which matches ScrollBinding's constructor rather than the base class.
		super(view, 0, null);
		this.dirtyFlags = -1L;
		((ConstraintLayout) objArray[0]).setTag(null);
		setRootTag(view);
		synchronized (this) {
			// Any non-zero value, here 2, keeps hasPendingBindings true until executeBindings
			// runs.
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
