/*
 * Builds a ListBinding by collecting views into a 7-slot array from the id table and casting four
 * of them into the base fields. With no variables, the dirty flag only records that a rebind was
 * requested until executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

public final class ListBindingImpl extends ListBinding {
	// View ids mapped to their slot in the bound views array.
	public static final SparseIntArray viewIndexes;

	static {
		SparseIntArray sparseIntArray = new SparseIntArray();
		viewIndexes = sparseIntArray;
		sparseIntArray.put(2131362033, 1);
		sparseIntArray.put(2131362263, 2);
		sparseIntArray.put(2131362854, 3);
		sparseIntArray.put(2131362264, 4);
		sparseIntArray.put(2131362715, 5);
		sparseIntArray.put(2131362194, 6);
	}

	public long dirtyFlags;

	public ListBindingImpl(View view) {
		// 7 slots are the root at 0 plus the six table entries 1 to 6.
		this(view, mapBindings(null, view, 7, null, viewIndexes));
	}

	private ListBindingImpl(View view, Object[] objArray) {
		// Slot 6 is the frame, slot 2 the back image, slot 4 the done image and slot 5 the list.
		super(view, (FrameLayout) objArray[6], (ImageView) objArray[2], (ImageView) objArray[4], (RecyclerView) objArray[5]);
		this.dirtyFlags = -1L;
		((ConstraintLayout) objArray[0]).setTag(null);
		setRootTag(view);
		// The lock-guarded 1 replaces the -1 set just above, leaving one pending rebind for
		// requestRebind to schedule.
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

	@Override
	public final boolean onFieldChange(int i, Object o, int i2) {
		return false;
	}

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
