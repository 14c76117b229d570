/*
 * Binds the viewer layout, which has no expressions: a fourteen-slot views array is filled through
 * VIEW_INDICES, and twelve of its views, including the ViewPager2 and the content FrameLayout, go
 * to ViewerBaseBinding. The constructor clears the root ConstraintLayout's tag and sets this
 * binding as the root tag. After that, mDirtyFlags only cycles between 2L (constructor and
 * invalidateAll) and 0 (executeBindings) under this object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.databinding.ViewDataBinding;

public final class ViewerActivityBinding extends ViewerBaseBinding {

    // view id -> index in the mapped views array
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    static {
        VIEW_INDICES.put(2131362032, 1);
        VIEW_INDICES.put(2131362285, 2);
        VIEW_INDICES.put(2131362934, 3);
        VIEW_INDICES.put(2131362292, 4);
        VIEW_INDICES.put(2131362293, 5);
        VIEW_INDICES.put(2131362269, 6);
        VIEW_INDICES.put(2131362956, 7);
        VIEW_INDICES.put(2131362207, 8);
        VIEW_INDICES.put(2131362984, 9);
        VIEW_INDICES.put(2131362920, 10);
        VIEW_INDICES.put(2131362974, 11);
        VIEW_INDICES.put(2131362950, 12);
        VIEW_INDICES.put(2131362194, 13);
    }
    public ViewerActivityBinding(View root) {
        // 14 is one past the highest slot, 13.
        this(root, mapBindings(null, root, 14, null, VIEW_INDICES));
    }
    private ViewerActivityBinding(View root, Object[] views) {
        // views[1] is the inner ConstraintLayout passed as rootLayout, distinct from the actual
        // root views[0]. views[6] is the pager, which the base class stores as both pager and
        // viewPager.
        super(root, (ConstraintLayout) views[1], (FrameLayout) views[13], (LinearLayoutCompat) views[8], (ViewPager2) views[6], (ImageView) views[2], (ImageView) views[4], (ImageView) views[5], (AppCompatTextView) views[10], (AppCompatTextView) views[3], (AppCompatTextView) views[12], (AppCompatTextView) views[11], (AppCompatTextView) views[9]);
        ((ConstraintLayout) views[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
    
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
        // No variable is accepted; every call returns false and changes nothing.
        return false;
    }
}
