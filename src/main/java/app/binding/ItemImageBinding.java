/*
 * Binds an image item layout whose root is a FrameLayout: a six-slot views array is filled through
 * VIEW_INDICES, five views go to the AbstractBadgeBinding constructor, and the root is kept here
 * as mRootLayout. No expressions are bound, so mDirtyFlags only goes to 2L in the constructor and
 * invalidateAll and back to 0 in executeBindings, under this object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.ViewDataBinding;

public final class ItemImageBinding extends AbstractBadgeBinding {

    // view id -> index in the mapped views array
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    static {
        VIEW_INDICES.put(2131362294, 1);
        VIEW_INDICES.put(2131362962, 2);
        VIEW_INDICES.put(2131362287, 3);
        VIEW_INDICES.put(2131362309, 4);
        VIEW_INDICES.put(2131362199, 5);
    }
    public ItemImageBinding(View root) {
        this(root, mapBindings(null, root, 6, null, VIEW_INDICES));
    }
    private ItemImageBinding(View root, Object[] views) {
        // Slots 5, 3, 1, 4 and 2 are passed in the order the base constructor expects:
        // FrameLayout, ImageView, ShapeableImageView, ImageView, AppCompatTextView.
        super(root, (FrameLayout) views[5], (ImageView) views[3], (ShapeableImageView) views[1], (ImageView) views[4], (AppCompatTextView) views[2]);
        // views[0] is the root; it is not in VIEW_INDICES, so mapBindings finds it by its tag, and
        // the next line clears that tag.
        this.mRootLayout = (FrameLayout) views[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
    public final FrameLayout mRootLayout;
    
    public long mDirtyFlags = -1L;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object _localFieldObj, int index) {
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
