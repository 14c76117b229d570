/*
 * Concrete binding for an item layout. It finds six child views by ID, passes them to the base
 * class, tags the root and keeps a dirty flag that executeBindings clears without updating any
 * view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.ViewDataBinding;

public final class PhotoItemBinding extends AbstractPhotoBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        // Each ID maps to a slot from 1 to 6; slot 0 is the ConstraintLayout root, which gives the
        // array size of 7.
        sViewsWithIds.put(2131362296, 1);
        sViewsWithIds.put(2131362937, 2);
        sViewsWithIds.put(2131362936, 3);
        sViewsWithIds.put(2131362287, 4);
        sViewsWithIds.put(2131362309, 5);
        sViewsWithIds.put(2131362200, 6);
    }

    public PhotoItemBinding(@NonNull View view) {
        this(view, mapBindings(null, view, 7, null, sViewsWithIds));
    }

    private PhotoItemBinding(@NonNull View view, Object[] objArr) {
        // Slot 6 supplies the frame, slots 4, 1 and 5 supply the three images, slot 3 goes to
        // titleView and slot 2 goes to subtitleView.
        super(view, (FrameLayout) objArr[6], (ImageView) objArr[4], (ShapeableImageView) objArr[1], (ImageView) objArr[5], (TextView) objArr[3], (TextView) objArr[2]);
        ((ConstraintLayout) objArr[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        // Requests a binding pass; since executeBindings only clears the flag, the pass changes no
        // view content.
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
            // A non-zero flag, such as the 2 set in the constructor, means a pass is still
            // pending.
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
        return false;
    }
}
