/*
 * Concrete binding for the list screen. It fills a 25-slot view array by ID, passes eighteen of
 * those views to the base class and type-checks the rest. An included child layout in slot 1 is
 * optional, but when present it must contain a particular frame child or construction fails. After
 * tagging the root it keeps only a dirty flag, which is set on construction and by invalidateAll
 * and cleared by executeBindings without updating any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

public final class ListScreenBinding extends AbstractListScreenBinding {
    /**
     * Maps view IDs to slots 2 to 24. Slot 0 is read as the root, and slot 1 has no ID entry here,
     * so the constructor treats it as possibly null.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362021, 2);
        sViewsWithIds.put(2131362080, 3);
        sViewsWithIds.put(2131362963, 4);
        sViewsWithIds.put(2131362020, 5);
        sViewsWithIds.put(2131362032, 6);
        sViewsWithIds.put(2131362901, 7);
        sViewsWithIds.put(2131362194, 8);
        sViewsWithIds.put(2131362738, 9);
        sViewsWithIds.put(2131362026, 10);
        sViewsWithIds.put(2131362081, 11);
        sViewsWithIds.put(2131362307, 12);
        sViewsWithIds.put(2131362953, 13);
        sViewsWithIds.put(2131362123, 14);
        sViewsWithIds.put(2131363021, 15);
        sViewsWithIds.put(2131362288, 16);
        sViewsWithIds.put(2131362913, 17);
        sViewsWithIds.put(2131362924, 18);
        sViewsWithIds.put(2131362234, 19);
        sViewsWithIds.put(2131362025, 20);
        sViewsWithIds.put(2131362079, 21);
        sViewsWithIds.put(2131362915, 22);
        sViewsWithIds.put(2131362677, 23);
        sViewsWithIds.put(2131362917, 24);
    }

    public ListScreenBinding(@NonNull View view) {
        this(view, mapBindings(null, view, 25, null, sViewsWithIds));
    }

    private ListScreenBinding(@NonNull View view, Object[] objArr) {
        // The base field rootLayout gets slot 2, not the actual root in slot 0. The slot numbers
        // also jump around: contentLayout is slot 20 and dimView is slot 21. Any layout change
        // therefore means rechecking every index.
        super(view, (ConstraintLayout) objArr[2], (ConstraintLayout) objArr[20], (ConstraintLayout) objArr[10], (View) objArr[21], (View) objArr[3], (View) objArr[11], (EditText) objArr[14], (FrameLayout) objArr[8], (View) objArr[19], (ImageView) objArr[16], (ProgressBar) objArr[23], (RecyclerView) objArr[9], (TextView) objArr[7], (TextView) objArr[17], (TextView) objArr[22], (TextView) objArr[24], (TextView) objArr[18], (View) objArr[15]);
        // These views are not kept as fields; the casts still check their types.
        ConstraintLayout firstLayout = (ConstraintLayout) objArr[5];
        ConstraintLayout secondLayout = (ConstraintLayout) objArr[6];
        ImageView secondImage = (ImageView) objArr[12];
        TextView firstText = (TextView) objArr[13];
        TextView secondText = (TextView) objArr[4];
        // Skipped when slot 1 is empty, so a layout without the included view still binds.
        if (objArr[1] != null) {
            View includedView = (View) objArr[1];
            // The included layout must contain its frame child.
            if ((FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(includedView, 2131361976) == null) {
                // The message names the missing ID by its resource name, so the failure shows
                // which view was absent.
                String resourceName = includedView.getResources().getResourceName(2131361976);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // This cast throws ClassCastException if the included root is not a ConstraintLayout.
            ConstraintLayout includedLayout = (ConstraintLayout) includedView;
        }
        ((ConstraintLayout) objArr[0]).setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can return it later.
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
        // Schedules a binding pass, which here only resets the flag to 0.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
